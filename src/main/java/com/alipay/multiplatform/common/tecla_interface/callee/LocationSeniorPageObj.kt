/*
 * Represents a location page payload with an optional title and two optional lists of nested
 * location objects, and moves it between a loosely typed map, JSON text and a flat map.
 * createFromMap reads the title and builds each list element through the element type's own
 * createFromMap, while checkParam walks the same lists and calls each element's checkParam. Before
 * running its own body, every method asks PatchProxy with a ChangeQuickRedirect and returns the
 * proxy's result whenever it reports the call as supported. The factory methods are gated by
 * companionQuickRedirect and the instance methods by quickRedirect; both live on the companion, so
 * one redirect applies to all instances.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import kotlinx.serialization.json.Json

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.base.TeclaAPIEntity
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils

import kotlin.collections.mapOf
import kotlin.jvm.JvmField

import kotlinx.serialization.Serializable

@Serializable
@MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
public final class LocationSeniorPageObj public constructor() : TeclaAPIEntity() {
  /**
   * Filled from the "title" key, with null given as the default for a missing entry.
   */
  private var title: String? = null

  private var headList: List<LocationHeadObj>? = null

  private var normalList: List<LocationNormalObj>? = null

  @MpaasClassInfo(BundleName = "multiplatform-common-mpaas_teclability_interface", ExportJarName = "api", Level = "framework", Product = "tecla")
  public companion object {
    /**
     * Although instance methods check it, it is a single companion-level slot, so setting it
     * redirects every instance at once.
     */
    @JvmField
    public var quickRedirect: ChangeQuickRedirect? = null

    @JvmField
    public var companionQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Builds a new instance from a map that may itself be null, since each lookup passes data
     * straight to TeclaUtils with a null default.
     */
    public fun createFromMap(data: Map<String, Any?>?): LocationSeniorPageObj {
      if (companionQuickRedirect != null) {
        val patchResult = PatchProxy.proxy(data, this, companionQuickRedirect, "4", Map::class.java, LocationSeniorPageObj::class.java)
        if (patchResult.isSupported) {
          return patchResult.result as LocationSeniorPageObj
        }
      }
      // The title is set first, then each list in its own try block, so a failure reports which
      // list was malformed.
      return LocationSeniorPageObj().apply {
        setTitle(TeclaUtils.getStringValueOrDefault(data, "title", null))
        try {
          // A null element stays null, and any other element is cast to a map and built by
          // LocationHeadObj.createFromMap, so a non-map element throws a cast exception that the
          // catch below converts.
          setHeadList(TeclaUtils.convertInnerType(TeclaUtils.getListValueOrDefault(data, "headList", null), 1) {
            if (it == null) null else LocationHeadObj.createFromMap(it as Map<String, Any?>)
          } as List<LocationHeadObj>?)
        } catch (e: Exception) {
          // An error already of type TeclaErrorResult, such as one raised by a nested
          // createFromMap, is rethrown unchanged so the inner message survives; any other
          // exception becomes a paramsInvalid error.
          throw if (e !is TeclaErrorResult) TeclaErrorResult.StandardError.paramsInvalid("headList \u53c2\u6570\u7c7b\u578b\u9519\u8bef\uff0c \u5fc5\u987b\u662f List<LocationHeadObj>? \u7c7b\u578b\uff01") else e
        }
        try {
          // Same element handling as headList, with LocationNormalObj as the element type.
          setNormalList(TeclaUtils.convertInnerType(TeclaUtils.getListValueOrDefault(data, "normalList", null), 1) {
            if (it == null) null else LocationNormalObj.createFromMap(it as Map<String, Any?>)
          } as List<LocationNormalObj>?)
        } catch (e: Exception) {
          throw if (e !is TeclaErrorResult) TeclaErrorResult.StandardError.paramsInvalid("normalList \u53c2\u6570\u7c7b\u578b\u9519\u8bef\uff0c \u5fc5\u987b\u662f List<LocationNormalObj>? \u7c7b\u578b\uff01") else e
        }
      }
    }

    // Returns null when the JSON cannot be decoded.
    public fun transformToSelf(
      jsonString: String,
    ): LocationSeniorPageObj? {
      if (companionQuickRedirect != null) {
        val patchResult = PatchProxy.proxy(jsonString, this, companionQuickRedirect, "8", String::class.java, LocationSeniorPageObj::class.java)
        if (patchResult.isSupported) {
          return patchResult.result as LocationSeniorPageObj?
        }
      }
      // A new Json configuration is built on each call, and ignoreUnknownKeys lets input with
      // extra fields still decode.
      val json = Json { ignoreUnknownKeys = true }
      val obj = try {
        json.serializersModule
        // Using the nullable serializer makes the JSON literal null decode to null, and the catch
        // below also turns malformed or mismatched input into null instead of an exception.
        json.decodeFromString(serializer().nullable, jsonString)
      } catch (e: Exception) {
        null
      }
      return obj
    }
  }

  public fun getHeadList(): List<LocationHeadObj>? {
    if (quickRedirect != null) {
      val patchResult = PatchProxy.proxy(this, quickRedirect, "10", List::class.java)
      if (patchResult.isSupported) {
        return patchResult.result as List<LocationHeadObj>?
      }
    }
    return headList
  }

  public fun getNormalList(): List<LocationNormalObj>? {
    if (quickRedirect != null) {
      val patchResult = PatchProxy.proxy(this, quickRedirect, "11", List::class.java)
      if (patchResult.isSupported) {
        return patchResult.result as List<LocationNormalObj>?
      }
    }
    return normalList
  }

  public fun getTitle(): String? {
    if (quickRedirect != null) {
      val patchResult = PatchProxy.proxy(this, quickRedirect, "12", String::class.java)
      if (patchResult.isSupported) {
        return patchResult.result as String?
      }
    }
    return title
  }

  public fun setHeadList(headList: List<LocationHeadObj>?) {
    if (quickRedirect != null) {
      if (PatchProxy.proxy(headList, this, quickRedirect, "13", List::class.java, Void.TYPE).isSupported) {
        return
      }
    }
    this.headList = headList
  }

  public fun setNormalList(normalList: List<LocationNormalObj>?) {
    if (quickRedirect != null) {
      if (PatchProxy.proxy(normalList, this, quickRedirect, "14", List::class.java, Void.TYPE).isSupported) {
        return
      }
    }
    this.normalList = normalList
  }

  public fun setTitle(title: String?) {
    if (quickRedirect != null) {
      if (PatchProxy.proxy(title, this, quickRedirect, "15", String::class.java, Void.TYPE).isSupported) {
        return
      }
    }
    this.title = title
  }

  public override fun toJsonString(): String {
    if (quickRedirect != null) {
      val patchResult = PatchProxy.proxy(this, quickRedirect, "16", String::class.java)
      if (patchResult.isSupported) {
        return patchResult.result as String
      }
    }
    // The generated serializer writes the fields under the names title, headList and normalList,
    // the same keys createFromMap reads.
    val json = Json { ignoreUnknownKeys = true }
    json.serializersModule
    return json.encodeToString(serializer(), this)
  }

  public override fun checkParam() {
    if (quickRedirect != null) {
      if (PatchProxy.proxy(this, quickRedirect, "7", Void.TYPE).isSupported) {
        return
      }
    }
    // Elements that are not LocationHeadObj are skipped by the safe cast, and each lambda returns
    // its element unchanged, so only the nested checks have any effect.
    try {
      TeclaUtils.convertInnerType(headList, 1) {
        (it as? LocationHeadObj)?.checkParam()
        it
      }
    } catch (e: Exception) {
      // Wraps failures the same way createFromMap does, keeping nested TeclaErrorResult errors
      // intact.
      throw if (e !is TeclaErrorResult) TeclaErrorResult.StandardError.paramsInvalid("headList \u53c2\u6570\u7c7b\u578b\u9519\u8bef\uff0c \u5fc5\u987b\u662f List<LocationHeadObj>? \u7c7b\u578b\uff01") else e
    }
    try {
      TeclaUtils.convertInnerType(normalList, 1) {
        (it as? LocationNormalObj)?.checkParam()
        it
      }
    } catch (e: Exception) {
      throw if (e !is TeclaErrorResult) TeclaErrorResult.StandardError.paramsInvalid("normalList \u53c2\u6570\u7c7b\u578b\u9519\u8bef\uff0c \u5fc5\u987b\u662f List<LocationNormalObj>? \u7c7b\u578b\uff01") else e
    }
  }

  public override fun toMapData(): Map<String, Any?> {
    if (quickRedirect != null) {
      val patchResult = PatchProxy.proxy(this, quickRedirect, "18", Map::class.java)
      if (patchResult.isSupported) {
        return patchResult.result as Map<String, Any?>
      }
    }
    // List values are put in as they are, as lists of objects rather than lists of maps.
    return mapOf<String, Any?>("title" to title, "headList" to headList, "normalList" to normalList)
  }
}
