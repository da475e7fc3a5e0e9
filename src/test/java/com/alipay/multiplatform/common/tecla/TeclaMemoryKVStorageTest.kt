package com.alipay.multiplatform.common.tecla

import com.alipay.multiplatform.common.tecla.base.TeclaContext
import com.alipay.multiplatform.common.tecla_interface.callee.MemoryKVStorage
import com.alipay.multiplatform.common.tecla_interface.callee.MemoryKVStorageGetStorageParam
import com.alipay.multiplatform.common.tecla_interface.callee.MemoryKVStorageStorageParam
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A KMP caller stores and reads a value through the Tecla bridge (register table -> wrapper -> implementation). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TeclaMemoryKVStorageTest {
    private val storage = MemoryKVStorage.createAbility(TeclaContext("test", "kv"))

    private fun key(k: String) = MemoryKVStorageGetStorageParam().apply { key = k; business = "biz" }

    @Test
    fun setThenGetOnceAndErrors() {
        val set = storage.setItem(MemoryKVStorageStorageParam().apply { key = "a"; business = "biz"; value = "v1"; removeAfterRead = true })
        assertTrue(set.error().toString(), set.isSuccess())
        assertEquals("v1", storage.getItem(key("a")).value())
        // read once: the entry is gone, the implementation's own error code comes back
        assertEquals(601, storage.getItem(key("a")).error()!!.errorCode)
        // a request missing its key fails the model's own check
        assertFalse(storage.getItem(MemoryKVStorageGetStorageParam()).isSuccess())
    }
}
