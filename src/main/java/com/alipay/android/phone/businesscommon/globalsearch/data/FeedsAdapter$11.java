/*
 * Counts how many item holders of each kind are currently rendered in the feed list and writes
 * those counts to the page performance log. It walks the attached children of the RecyclerView
 * from FeedsAdapter.access$200 and counts CardSdkHolder, BraleTroHolder and NativeBaseHolder rows.
 * Nested ImmersedHolder lists are walked one level deep. The result goes under cache keys or rpc
 * keys, chosen by checking the current data's firstSource through the adapter. run and __run_stub
 * both end in runStubPrivate unless a patch or the DexAOP proxy takes over.
 */
package com.alipay.android.phone.businesscommon.globalsearch.data;

import android.support.v7.widget.RecyclerView;

import com.alipay.android.phone.globalsearch.holder.CardSdkHolder;
import com.alipay.android.phone.globalsearch.holder.BraleTroHolder;
import com.alipay.android.phone.globalsearch.holder.ImmersedHolder;
import com.alipay.android.phone.globalsearch.holder.NativeBaseHolder;
import com.alipay.android.phone.globalsearch.log.PerfLogManager;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="android-phone-wallet-globalsearch", ExportJarName="unknown", Level="product", Product=":android-phone-wallet-globalsearch")
public class FeedsAdapter$11
  implements Runnable_run__stub, Runnable
{
  // Hot patch redirect; when set, a patch may take over the calls below
  public static ChangeQuickRedirect instantRunRedirect;
  /**
   * Outer adapter whose list, data, page key and tab are read each time the task runs.
   */
  final FeedsAdapter feedsAdapter;
  
  public FeedsAdapter$11(FeedsAdapter paramFeedsAdapter)
  {
    ChangeQuickRedirect localChangeQuickRedirect = instantRunRedirect;
    if (localChangeQuickRedirect != null)
    {
      // The final field is assigned exactly once on each path, so the patched path must return
      // right after taking the value from the patch's field 0.
      ConstructorCode localConstructorCode = PatchProxy.proxy(localChangeQuickRedirect, "0", new Object[] { paramFeedsAdapter });
      if (localConstructorCode != null)
      {
        this.feedsAdapter = ((FeedsAdapter)localConstructorCode.getFieldValue(0));
        localConstructorCode.afterSuper(this);
        return;
      }
    }
    this.feedsAdapter = paramFeedsAdapter;
  }
  
  // Counts the rendered holders by kind and logs them as cache or rpc render counts
  private void runStubPrivate()
  {
    ChangeQuickRedirect localChangeQuickRedirect = instantRunRedirect;
    if ((localChangeQuickRedirect == null) || (!PatchProxy.proxy(this, localChangeQuickRedirect, "2", Void.TYPE).isSupported))
    {
      // getChildCount covers only attached child views, so rows not laid out are never counted.
      int childCount = FeedsAdapter.access$200(this.feedsAdapter).getChildCount();
      int cardCount = 0;
      int birdCount = 0;
      int nativeCount = 0;
      for (int j = 0; j < childCount; j++)
      {
        RecyclerView.ViewHolder localViewHolder = FeedsAdapter.access$200(this.feedsAdapter).getChildViewHolder(FeedsAdapter.access$200(this.feedsAdapter).getChildAt(j));
        // The instanceof checks go in order and the first match wins, so each direct child adds to
        // at most one counter.
        if ((localViewHolder instanceof CardSdkHolder))
        {
          cardCount += 1;
        }
        else if ((localViewHolder instanceof BraleTroHolder))
        {
          birdCount += 1;
        }
        else if ((localViewHolder instanceof ImmersedHolder))
        {
          // An immersed row adds its own attached Card and Bird holders, for example 2 cards and 1
          // bird, but never native ones. With one card row and one native row beside it, the
          // totals become card 3, bird 1, native 1.
          RecyclerView localRecyclerView = ((ImmersedHolder)localViewHolder).getRecyclerView();
          int m = localRecyclerView.getChildCount();
          for (int l = 0; l < m; l++)
          {
            RecyclerView.ViewHolder localInnerViewHolder = localRecyclerView.getChildViewHolder(localRecyclerView.getChildAt(l));
            if ((localInnerViewHolder instanceof CardSdkHolder)) {
              cardCount += 1;
            } else if ((localInnerViewHolder instanceof BraleTroHolder)) {
              birdCount += 1;
            }
          }
        }
        else if ((localViewHolder instanceof NativeBaseHolder))
        {
          nativeCount += 1;
        }
      }
      // If the data is absent, nothing is logged. When access$1400 accepts the first source, the
      // counts are logged as cache counts and the method returns without clearing the scene.
      if ((FeedsAdapter.access$1300(this.feedsAdapter) != null) && (FeedsAdapter.access$1400(this.feedsAdapter, FeedsAdapter.access$1300(this.feedsAdapter).firstSource)))
      {
        PerfLogManager.getInstance().getPagePerfLog(FeedsAdapter.access$1500(this.feedsAdapter)).logScene("cacheBirdRenderCount", String.valueOf(birdCount));
        PerfLogManager.getInstance().getPagePerfLog(FeedsAdapter.access$1500(this.feedsAdapter)).logScene("cacheCardRenderCount", String.valueOf(cardCount));
        PerfLogManager.getInstance().getPagePerfLog(FeedsAdapter.access$1500(this.feedsAdapter)).logScene("cacheNativeRenderCount", String.valueOf(nativeCount));
        return;
      }
      // This branch runs only when the source fails the cache check and access$1600 rejects it.
      // These counts carry the searchId, and the tabId is added when access$1700 has a tab.
      if ((FeedsAdapter.access$1300(this.feedsAdapter) != null) && (!FeedsAdapter.access$1600(this.feedsAdapter, FeedsAdapter.access$1300(this.feedsAdapter).firstSource)))
      {
        PerfLogManager.getInstance().getPagePerfLog(FeedsAdapter.access$1500(this.feedsAdapter)).logScene("rpcBirdRenderCount", String.valueOf(birdCount), FeedsAdapter.access$1300(this.feedsAdapter).searchId);
        PerfLogManager.getInstance().getPagePerfLog(FeedsAdapter.access$1500(this.feedsAdapter)).logScene("rpcCardRenderCount", String.valueOf(cardCount), FeedsAdapter.access$1300(this.feedsAdapter).searchId);
        PerfLogManager.getInstance().getPagePerfLog(FeedsAdapter.access$1500(this.feedsAdapter)).logScene("rpcNativeRenderCount", String.valueOf(nativeCount), FeedsAdapter.access$1300(this.feedsAdapter).searchId);
        if (FeedsAdapter.access$1700(this.feedsAdapter) != null) {
          PerfLogManager.getInstance().getPagePerfLog(FeedsAdapter.access$1500(this.feedsAdapter)).logScene("tabId", FeedsAdapter.access$1700(this.feedsAdapter).tabId);
        }
        // The scene is cleared only after an rpc log, never after a cache log.
        PerfLogManager.getInstance().getPagePerfLog(FeedsAdapter.access$1500(this.feedsAdapter)).clearScene("");
      }
    }
  }
  
  @Override
  public void __run_stub()
  {
    ChangeQuickRedirect localChangeQuickRedirect = instantRunRedirect;
    // Takes the same path as run, but without the DexAOP check.
    if ((localChangeQuickRedirect == null) || (!PatchProxy.proxy(this, localChangeQuickRedirect, "1", Void.TYPE).isSupported)) {
      runStubPrivate();
    }
  }
  
  @Override
  public void run()
  {
    try
    {
      ChangeQuickRedirect localChangeQuickRedirect = instantRunRedirect;
      if ((localChangeQuickRedirect == null) || (!PatchProxy.proxy(this, localChangeQuickRedirect, "3", Void.TYPE).isSupported))
      {
        // The proxy is used only when bit 0x2 of the flag is set and the object is exactly this
        // class, not a subclass.
        if (((DexAOPCenter.sFlag & 0x2) != 0) && (getClass() == FeedsAdapter$11.class))
        {
          DexAOPEntry.java_lang_Runnable_run_proxy(FeedsAdapter$11.class, this);
          return;
        }
        runStubPrivate();
      }
    }
    catch (Throwable localThrowable)
    {
      // The throwable is rethrown unchanged, and the throw keyword lets the compiler treat this
      // line as ending the method.
      throw sneakyThrow(localThrowable);
    }
  }
  
  // Rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable paramThrowable)
    throws T
  {
    throw (T)paramThrowable;
  }
}
