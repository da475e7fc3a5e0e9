/*
 * Runs the device as a BLE peripheral: it opens a GATT server, keeps named services, tracks which
 * devices are bound to which characteristics, and pushes characteristic changes to connected
 * devices. The expected order is setBluetoothServerCallback to open the server, then
 * openBLEPeripheral to set the init flag, then the create/get/remove service calls. Each of those
 * service calls first runs checkCondition and returns its error unchanged. closeBLEPeripheral
 * tears the server down and clears the flag, so service calls fail again until the next
 * openBLEPeripheral. Most methods first offer the call to PatchProxy through redirectTarget and
 * skip their own body when it reports the call as supported.
 */
package com.alipay.android.phone.bluetoothsdk.peripheral;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.util.ArrayMap;

import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alipay.android.phone.bluetoothsdk.BluetoothState;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.DexAOPEntry2;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

@TargetApi(21)
@MpaasClassInfo(ExportJarName="unknown", Level="base-component", Product="蓝牙", BundleName="android-phone-wallet-apble")
public class BLEPeripheralManager
{
  private static final String TAG = "Ble#BLEPeripheralManager";
  public static ChangeQuickRedirect redirectTarget;
  /**
   * Non-null once registerReceiver has registered a receiver; registerReceiver then returns early,
   * so at most one receiver is held.
   */
  private BroadcastReceiver mBLEStateReceiver;
  /**
   * Assigned only in setBluetoothServerCallback. Until that runs it is null, yet addService and
   * notifyCharacteristic still pass it to the server calls.
   */
  private BluetoothGattServer mBluetoothGattServer;
  private BluetoothManager mBluetoothManager;
  /**
   * Keys come from generateNotifyId, in the form "serviceUuid_characteristicUuid". Each value
   * lists the devices bound to that characteristic, with no duplicates.
   */
  private Map<String, List<BluetoothDevice>> mCharacteristicIdDevicesMap;
  /**
   * Device address to device. notifyCharacteristic sends to every value here; this class only
   * reads and clears it, and accessConnectedDevice exposes it to other code.
   */
  private Map<String, BluetoothDevice> mConnectedDevice;
  private Context mContext;
  /**
   * Keyed by the lower-cased service id, so lookups ignore case: "ABCD" and "abcd" address one
   * entry.
   */
  private ArrayMap<String, BLEPeripheralService> mIdServiceMap;
  /**
   * Device address to device, written by bindCharacteristicDevice and removed by
   * unbindCharacteristicDevice.
   */
  private Map<String, BluetoothDevice> mNotifiedDevice;
  /**
   * Set by openBLEPeripheral and cleared by closeBLEPeripheral; checkCondition rejects service
   * operations while it is false.
   */
  private boolean hasInit;
  
  public BLEPeripheralManager(Context context)
  {
    ChangeQuickRedirect redirect = redirectTarget;
    // When the redirect supplies constructor code, that code runs after super and none of the
    // fields below are initialised here.
    if (redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { context });
      if (code != null)
      {
        code.afterSuper(this);
        return;
      }
    }
    this.mContext = context;
    this.mBluetoothManager = ((BluetoothManager)this.mContext.getSystemService("bluetooth"));
    this.mIdServiceMap = new ArrayMap();
    this.mConnectedDevice = new ConcurrentHashMap();
    this.mNotifiedDevice = new ConcurrentHashMap();
    this.mCharacteristicIdDevicesMap = new ConcurrentHashMap();
  }
  
  // Static accessors to this manager's state and helpers.
  public static BluetoothGattServer accessGattServer(BLEPeripheralManager manager)
  {
    return manager.mBluetoothGattServer;
  }
  
  public static Map accessConnectedDevice(BLEPeripheralManager manager)
  {
    // Hands out the live map, not a copy, so entries a caller adds become notifyCharacteristic
    // targets.
    return manager.mConnectedDevice;
  }
  
  public static ArrayMap accessIdServiceMap(BLEPeripheralManager manager)
  {
    return manager.mIdServiceMap;
  }
  
  public static void accessBindCharacteristicDevice(BLEPeripheralManager manager, BluetoothDevice device, BluetoothGattCharacteristic characteristic) throws Throwable
  {
    manager.bindCharacteristicDevice(device, characteristic);
  }
  
  public static void accessUnbindCharacteristicDevice(BLEPeripheralManager manager, BluetoothDevice device, BluetoothGattCharacteristic characteristic) throws Throwable
  {
    manager.unbindCharacteristicDevice(device, characteristic);
  }
  
  public final void bindCharacteristicDevice(BluetoothDevice device, BluetoothGattCharacteristic characteristic) throws Throwable
  {
    // A non-null redirectTarget lets PatchProxy take the call; when it reports isSupported, the
    // body is skipped. Each such method uses its own numeric id string.
    ChangeQuickRedirect redirect = redirectTarget;
    if (redirect != null && PatchProxy.proxy(new Object[] { device, characteristic, BluetoothDevice.class, BluetoothGattCharacteristic.class, void.class }, this, redirect, "4").isSupported) {
      return;
    }
    String notifyId = generateNotifyId(characteristic);
    List<BluetoothDevice> devices = this.mCharacteristicIdDevicesMap.get(notifyId);
    // Stored by address, so a later bind from the same address replaces the entry rather than
    // adding a second one.
    this.mNotifiedDevice.put(DexAOPEntry.android_bluetooth_BluetoothDevice_getAddress_proxy(device), device);
    // The first bind for a characteristic creates its list; later binds append to that same list.
    if (devices == null)
    {
      devices = new ArrayList();
      this.mCharacteristicIdDevicesMap.put(notifyId, devices);
    }
    // Binding the same device to the same characteristic twice leaves a single entry.
    if (!devices.contains(device)) {
      devices.add(device);
    }
  }
  
  public final BLEResult checkCondition()
  {
    ChangeQuickRedirect redirect = redirectTarget;
    if (redirect != null)
    {
      PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "6", BLEResult.class);
      if (proxyResult.isSupported) {
        return (BLEResult)proxyResult.result;
      }
    }
    // Checks run in order and the first failure is returned. For example, with Bluetooth off and
    // hasInit false, the caller gets PERIPHERAL_NOT_TURNED_ON rather than PERIPHERAL_NOT_INIT.
    if (BluetoothHelper.getBluetoothState() != BluetoothState.ON) {
      return BLEResult.Error.create(Error.PERIPHERAL_NOT_TURNED_ON.getErrorCode(), Error.PERIPHERAL_NOT_TURNED_ON.getErrorMessage());
    }
    if (!BluetoothHelper.supportAdvertise()) {
      return BLEResult.Error.create(Error.PERIPHERAL_NOT_SUPPORT.getErrorCode(), Error.PERIPHERAL_NOT_SUPPORT.getErrorMessage());
    }
    if (!this.hasInit) {
      return BLEResult.Error.create(Error.PERIPHERAL_NOT_INIT.getErrorCode(), Error.PERIPHERAL_NOT_INIT.getErrorMessage());
    }
    return BLEResult.Success.create(null);
  }
  
  public final String generateNotifyId(BluetoothGattCharacteristic characteristic)
  {
    ChangeQuickRedirect redirect = redirectTarget;
    if (redirect != null)
    {
      PatchProxyResult proxyResult = PatchProxy.proxy(characteristic, this, redirect, "11", BluetoothGattCharacteristic.class, String.class);
      if (proxyResult.isSupported) {
        return (String)proxyResult.result;
      }
    }
    // The characteristic must already belong to a service, since getService() is dereferenced. A
    // service UUID 0000180d-0000-1000-8000-00805f9b34fb and a characteristic
    // 00002a37-0000-1000-8000-00805f9b34fb yield
    // "0000180d-0000-1000-8000-00805f9b34fb_00002a37-0000-1000-8000-00805f9b34fb".
    UUID serviceUuid = characteristic.getService().getUuid();
    return serviceUuid.toString() + "_" + characteristic.getUuid().toString();
  }
  
  public final void registerReceiver(Context context, BLEStateListener listener)
  {
    try
    {
      ChangeQuickRedirect redirect = redirectTarget;
      if (redirect != null && PatchProxy.proxy(new Object[] { context, listener, Context.class, BLEStateListener.class, void.class }, this, redirect, "17").isSupported) {
        return;
      }
      // Once a receiver exists, later calls keep it and its original listener; the new listener is
      // ignored.
      if (this.mBLEStateReceiver != null) {
        return;
      }
      this.mBLEStateReceiver = new BLEPeripheralManager$1(this, listener);
      IntentFilter filter = new IntentFilter();
      // This is BluetoothAdapter.ACTION_STATE_CHANGED, broadcast when the adapter turns on or off.
      filter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
      DexAOPEntry.android_content_Context_registerReceiver_proxy_all(context, this.mBLEStateReceiver, filter);
    }
    catch (Throwable thrown)
    {
      // rethrow passes the Throwable on unchanged, checked exceptions included, without wrapping.
      throw rethrow(thrown);
    }
  }
  
  public final void unbindCharacteristicDevice(BluetoothDevice device, BluetoothGattCharacteristic characteristic) throws Throwable
  {
    ChangeQuickRedirect redirect = redirectTarget;
    if (redirect != null && PatchProxy.proxy(new Object[] { device, characteristic, BluetoothDevice.class, BluetoothGattCharacteristic.class, void.class }, this, redirect, "22").isSupported) {
      return;
    }
    String notifyId = generateNotifyId(characteristic);
    List<BluetoothDevice> devices = this.mCharacteristicIdDevicesMap.get(notifyId);
    // The address is dropped from mNotifiedDevice even when no list exists for this
    // characteristic.
    this.mNotifiedDevice.remove(DexAOPEntry.android_bluetooth_BluetoothDevice_getAddress_proxy(device));
    if (devices != null) {
      // The list itself stays in the map, even if this leaves it empty.
      devices.remove(device);
    }
  }
  
  public BLEResult addService(BLEPeripheralService service)
  {
    try
    {
      ChangeQuickRedirect redirect = redirectTarget;
      if (redirect != null)
      {
        PatchProxyResult proxyResult = PatchProxy.proxy(service, this, redirect, "2", BLEPeripheralService.class, BLEResult.class);
        if (proxyResult.isSupported) {
          return (BLEResult)proxyResult.result;
        }
      }
      // A null service, or one without a GATT service, gives PERIPHERAL_FAILED_TO_ADD_SERVICE.
      // Unlike the service-map calls, checkCondition is not run here.
      if ((service == null) || (service.getGattService() == null)) {
        return BLEResult.Error.create(Error.PERIPHERAL_FAILED_TO_ADD_SERVICE.getErrorCode(), Error.PERIPHERAL_FAILED_TO_ADD_SERVICE.getErrorMessage());
      }
      UUID serviceUuid = service.getGattService().getUuid();
      // If the server already holds a service with this UUID, success is returned without adding
      // it again, so repeating the call is harmless.
      if (DexAOPEntry.android_bluetooth_BluetoothGattServer_getService_proxy(this.mBluetoothGattServer, serviceUuid) != null)
      {
        RVLogger.d("Ble#BLEPeripheralManager", "addService：has the same uuid" + serviceUuid);
        return BLEResult.Success.create(null);
      }
      RVLogger.d("Ble#BLEPeripheralManager", "addService：" + serviceUuid);
      // The server's own return value is not inspected, so success here only means the add was
      // requested.
      DexAOPEntry2.android_bluetooth_BluetoothGattServer_addService_proxy(this.mBluetoothGattServer, service.getGattService());
      return BLEResult.Success.create(null);
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  public BLEResult closeBLEPeripheral()
  {
    try
    {
      ChangeQuickRedirect redirect = redirectTarget;
      if (redirect != null)
      {
        PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "7", BLEResult.class);
        if (proxyResult.isSupported) {
          return (BLEResult)proxyResult.result;
        }
      }
      RVLogger.d("Ble#BLEPeripheralManager", "closeBLEPeripheral");
      // Bookkeeping is cleared first; the server is then torn down only if
      // setBluetoothServerCallback ever opened one.
      this.mConnectedDevice.clear();
      this.mIdServiceMap.clear();
      this.mCharacteristicIdDevicesMap.clear();
      if (this.mBluetoothGattServer != null)
      {
        DexAOPEntry2.android_bluetooth_BluetoothGattServer_clearServices_proxy(this.mBluetoothGattServer);
        this.mConnectedDevice.clear();
        // 8 is the GATT server profile
        List<BluetoothDevice> connectedDevices = DexAOPEntry2.android_bluetooth_BluetoothManager_getConnectedDevices_proxy(this.mBluetoothManager, 8);
        // Each device the manager reports as connected has its connection cancelled before the
        // server is closed.
        if ((connectedDevices != null) && (!connectedDevices.isEmpty()))
        {
          Iterator<BluetoothDevice> iterator = connectedDevices.iterator();
          while (iterator.hasNext()) {
            DexAOPEntry2.android_bluetooth_BluetoothGattServer_cancelConnection_proxy(this.mBluetoothGattServer, iterator.next());
          }
        }
        DexAOPEntry2.android_bluetooth_BluetoothGattServer_close_proxy(this.mBluetoothGattServer);
      }
      // From here on, create/get/remove service calls return PERIPHERAL_NOT_INIT until
      // openBLEPeripheral runs again.
      this.hasInit = false;
      return BLEResult.Success.create(null);
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  public BLEResult createPeripheralService(String serviceId)
  {
    ChangeQuickRedirect redirect = redirectTarget;
    if (redirect != null)
    {
      PatchProxyResult proxyResult = PatchProxy.proxy(serviceId, this, redirect, "8", String.class, BLEResult.class);
      if (proxyResult.isSupported) {
        return (BLEResult)proxyResult.result;
      }
    }
    // serviceId must be non-null, since toLowerCase is called on it once the condition check
    // passes.
    BLEResult result = checkCondition();
    if (!result.isSuccess()) {
      return result;
    }
    // Asking again for an existing id, in any letter case, returns the stored service instead of
    // creating another.
    BLEPeripheralService service = this.mIdServiceMap.get(serviceId.toLowerCase());
    if (service != null)
    {
      RVLogger.d("Ble#BLEPeripheralManager", "createPeripheralService：has the same serviceId" + serviceId);
      return BLEResult.Success.create(service);
    }
    service = new BLEPeripheralServiceImpl();
    // onCreate receives the id as given, while the map key is the lower-cased form.
    service.onCreate(this.mContext, serviceId);
    this.mIdServiceMap.put(serviceId.toLowerCase(), service);
    RVLogger.d("Ble#BLEPeripheralManager", "createPeripheralService：" + serviceId);
    return BLEResult.Success.create(service);
  }
  
  public BluetoothGattServer getBluetoothGattServer()
  {
    ChangeQuickRedirect redirect = redirectTarget;
    if (redirect != null)
    {
      PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "12", BluetoothGattServer.class);
      if (proxyResult.isSupported) {
        return (BluetoothGattServer)proxyResult.result;
      }
    }
    return this.mBluetoothGattServer;
  }
  
  public BLEResult<BLEPeripheralService> getPeripheralService(String serviceId)
  {
    ChangeQuickRedirect redirect = redirectTarget;
    if (redirect != null)
    {
      PatchProxyResult proxyResult = PatchProxy.proxy(serviceId, this, redirect, "13", String.class, BLEResult.class);
      if (proxyResult.isSupported) {
        return (BLEResult)proxyResult.result;
      }
    }
    BLEResult result = checkCondition();
    if (!result.isSuccess()) {
      return result;
    }
    BLEPeripheralService service = this.mIdServiceMap.get(serviceId.toLowerCase());
    if (service == null) {
      // An unknown id returns PERIPHERAL_SERVICE_NOT_EXIST, not a success carrying null.
      return BLEResult.Error.create(Error.PERIPHERAL_SERVICE_NOT_EXIST.getErrorCode(), Error.PERIPHERAL_SERVICE_NOT_EXIST.getErrorMessage());
    }
    return BLEResult.Success.create(service);
  }
  
  public BLEResult getPeripheralServices()
  {
    ChangeQuickRedirect redirect = redirectTarget;
    if (redirect != null)
    {
      PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "14", BLEResult.class);
      if (proxyResult.isSupported) {
        return (BLEResult)proxyResult.result;
      }
    }
    BLEResult result = checkCondition();
    if (!result.isSuccess()) {
      return result;
    }
    // The success payload is the collection of every stored service.
    return BLEResult.Success.create(this.mIdServiceMap.values());
  }
  
  public void notifyCharacteristic(BluetoothGattCharacteristic characteristic)
  {
    try
    {
      ChangeQuickRedirect redirect = redirectTarget;
      if (redirect != null && PatchProxy.proxy(characteristic, this, redirect, "15", BluetoothGattCharacteristic.class, void.class).isSupported) {
        return;
      }
      // Targets are every device in mConnectedDevice; the per-characteristic lists built by
      // bindCharacteristicDevice are not consulted.
      Collection<BluetoothDevice> devices = this.mConnectedDevice.values();
      if (devices.isEmpty())
      {
        RVLogger.d("Ble#BLEPeripheralManager#notifyCharacteristic", "devices is empty:" + characteristic.getUuid());
        return;
      }
      Iterator<BluetoothDevice> iterator = devices.iterator();
      while (iterator.hasNext())
      {
        BluetoothDevice device = iterator.next();
        // The false flag requests a notification, which the device does not confirm, rather than
        // an indication.
        DexAOPEntry2.android_bluetooth_BluetoothGattServer_notifyCharacteristicChanged_proxy(this.mBluetoothGattServer, device, characteristic, false);
        RVLogger.d("Ble#BLEPeripheralManager#notifyCharacteristic", "device：" + DexAOPEntry.android_bluetooth_BluetoothDevice_getAddress_proxy(device));
      }
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  public BLEResult openBLEPeripheral()
  {
    ChangeQuickRedirect redirect = redirectTarget;
    if (redirect != null)
    {
      PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "16", BLEResult.class);
      if (proxyResult.isSupported) {
        return (BLEResult)proxyResult.result;
      }
    }
    RVLogger.d("Ble#BLEPeripheralManager", "openBLEPeripheral");
    // hasInit is set before checkCondition, so only Bluetooth state and advertise support can fail
    // here. The flag stays true even when this call returns an error.
    this.hasInit = true;
    BLEResult result = checkCondition();
    if (!result.isSuccess()) {
      return result;
    }
    return BLEResult.Success.create(null);
  }
  
  public BLEResult removePeripheralService(String serviceId)
  {
    ChangeQuickRedirect redirect = redirectTarget;
    if (redirect != null)
    {
      PatchProxyResult proxyResult = PatchProxy.proxy(serviceId, this, redirect, "18", String.class, BLEResult.class);
      if (proxyResult.isSupported) {
        return (BLEResult)proxyResult.result;
      }
    }
    BLEResult result = checkCondition();
    if (!result.isSuccess()) {
      return result;
    }
    // Removal uses the lower-cased key, and the removed service is destroyed before it is returned
    // as the payload.
    BLEPeripheralService service = this.mIdServiceMap.remove(serviceId.toLowerCase());
    if (service == null) {
      return BLEResult.Error.create(Error.PERIPHERAL_SERVICE_NOT_EXIST.getErrorCode(), Error.PERIPHERAL_SERVICE_NOT_EXIST.getErrorMessage());
    }
    RVLogger.d("Ble#BLEPeripheralManager#removePeripheralService", "service:" + serviceId.toLowerCase());
    service.onDestroy();
    return BLEResult.Success.create(service);
  }
  
  public void setBLEStateListener(BLEStateListener listener)
  {
    ChangeQuickRedirect redirect = redirectTarget;
    if (redirect != null && PatchProxy.proxy(listener, this, redirect, "19", BLEStateListener.class, void.class).isSupported) {
      return;
    }
    // Registers with the context given to the constructor; like registerReceiver, it has no effect
    // once a receiver exists.
    registerReceiver(this.mContext, listener);
  }
  
  public void setBluetoothServerCallback(Context context, BLEGattServerCallback callback)
  {
    try
    {
      ChangeQuickRedirect redirect = redirectTarget;
      if (redirect != null && PatchProxy.proxy(new Object[] { context, callback, Context.class, BLEGattServerCallback.class, void.class }, this, redirect, "20").isSupported) {
        return;
      }
      // Any previous server is closed before a new one is opened; services added to the old server
      // are not re-added to the new one.
      if (this.mBluetoothGattServer != null) {
        DexAOPEntry2.android_bluetooth_BluetoothGattServer_close_proxy(this.mBluetoothGattServer);
      }
      // BLEPeripheralManager$2 wraps the given callback and is passed to openGattServer as the
      // server's callback.
      this.mBluetoothGattServer = DexAOPEntry2.android_bluetooth_BluetoothManager_openGattServer_proxy(this.mBluetoothManager, context, new BLEPeripheralManager$2(this, callback));
      String message = "BluetoothGattServer:" + this.mBluetoothGattServer;
      // The log also records whether the default adapter supports multiple advertisement.
      message = message + "enable：" + DexAOPEntry.android_bluetooth_BluetoothAdapter_isMultipleAdvertisementSupported_proxy(DexAOPEntry.android_bluetooth_BluetoothAdapter_getDefaultAdapter_proxy());
      RVLogger.d("Ble#BLEPeripheralManager", message);
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  public void setDeviceName(String name)
  {
    try
    {
      ChangeQuickRedirect redirect = redirectTarget;
      if (redirect != null && PatchProxy.proxy(name, this, redirect, "21", String.class, void.class).isSupported) {
        return;
      }
      // This renames the device's default Bluetooth adapter, not just this peripheral.
      DexAOPEntry2.android_bluetooth_BluetoothAdapter_setName_proxy(DexAOPEntry.android_bluetooth_BluetoothAdapter_getDefaultAdapter_proxy(), name);
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }
  
  // Rethrows anything the AOP proxies throw without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    // At each call site T is inferred as RuntimeException, and the cast is erased, so any
    // Throwable leaves unchanged. The RuntimeException return type lets callers write "throw
    // rethrow(t)" to satisfy the compiler.
    throw (T) thrown;
  }
}
