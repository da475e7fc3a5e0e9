/*
 * Runnable that gathers a RecyclerView.ViewHolder, a ListComponent, a View, two strings and an
 * ArrayList, and when run passes them in that order to ListComponent.runViewHolderTask. Each
 * method may be taken over by the static changeQuickRedirect through PatchProxy. Otherwise run()
 * forwards itself to DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set, or calls
 * __run_stub_private directly.
 */
package com.pelrilia.leopard.chat.list.task;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.list.ListComponent;

import java.util.ArrayList;

public final class ListViewHolderTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
   public static ChangeQuickRedirect changeQuickRedirect;
   public RecyclerView.ViewHolder holder;
   public ListComponent listComponent;
   public View view;
   public String key;
   /**
    * Raw ArrayList held by reference, so elements the caller adds or removes before the task runs
    * are what it receives.
    */
   public ArrayList list;
   public String name;
   private final void __run_stub_private() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "2", void.class);
         if (proxyResult.isSupported) {
            return;
         }
      }

      // All six values are read when the task runs, and none is checked for null here.
      ListComponent.runViewHolderTask(this.holder, this.listComponent, this.view, this.key, this.list, this.name);
   }

   @Override
   public final void __run_stub() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
         return;
      }
      __run_stub_private();
   }

   @Override
   public final void run() {
      try {
         ChangeQuickRedirect redirect = changeQuickRedirect;
         if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
         }
         // Hand the call to the DexAOP Runnable hook when it is enabled.
         if ((DexAOPCenter.sFlag & 2) != 0) {
            // With sFlag 3, 3 & 2 is 2 and the proxy handles the task; with sFlag 1 it is 0 and
            // the body runs below.
            DexAOPEntry.java_lang_Runnable_run_proxy(ListViewHolderTask.class, this);
            return;
         }
         __run_stub_private();
      } catch (Throwable error) {
         throw sneakyThrow(error);
      }
   }


   public ListViewHolderTask(RecyclerView.ViewHolder holder, ListComponent listComponent, View view, String key, ArrayList list, String name) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         // All six arguments go to the redirect in constructor order.
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{holder, listComponent, view, key, list, name});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.holder = holder;
      this.listComponent = listComponent;
      this.view = view;
      this.key = key;
      this.list = list;
      this.name = name;
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
