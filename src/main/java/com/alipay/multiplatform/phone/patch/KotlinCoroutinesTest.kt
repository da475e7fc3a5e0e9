/*
 * Runs a series of kotlinx.coroutines demonstrations and logs each step through the trace logger.
 * testAll first calls start to schedule a timed job on a private Default-dispatcher scope, then
 * calls each test function in turn. Most tests wrap their work in runBlocking, so the caller waits
 * until their coroutines finish. The start job and testWithContextFunc run on the shared scope
 * instead, so they keep running after the call returns. start, cancel, stop and isCanceled share
 * the job field, and stop also cancels the scope itself.
 */
package com.alipay.multiplatform.phone.patch

import com.alipay.mobile.common.logging.api.LoggerFactory
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import kotlinx.coroutines.Dispatchers as f1

/**
 * start converts initialDelay with timeUnit to milliseconds and uses that value for each of its
 * three waits.
 */
class KotlinCoroutinesTest(private val initialDelay: Long, private val timeUnit: TimeUnit) {

    /**
     * Holds the most recent job from start, or null. It is cleared only by cancel, so a job that
     * finished normally stays referenced.
     */
    private var job: Job? = null

    private val TAG = "Drilling#KotlinCoroutinesTest"
    /**
     * Incremented once for each timed job that gets through all three delays without being
     * cancelled.
     */
    var counter: Int = 0

    /**
     * After stop cancels this scope, coroutines launched on it are cancelled at once, which
     * affects start and testWithContextFunc.
     */
    private val coroutine = CoroutineScope(f1.Default)

    val testVal = "this is a val！"

    val mutex: Mutex = Mutex()
    val semaphore: Semaphore = Semaphore(1)

    /**
     * Reports whether the job reference is null, not the job's state, so it stays false after a
     * job completes normally.
     */
    val isCanceled: Boolean
        get() = job == null

    fun cancel() {
        job?.cancel()
        job = null
    }

    fun start(
        onTimeout: Runnable
    ) {
        // Cancels any previous timed job first, so only one is tracked at a time.
        cancel()
        // The launch uses the class scope, not runBlocking's, so runBlocking returns right after
        // the assignment and start does not wait for the delays.
        runBlocking {
            job = coroutine.launch {
                LoggerFactory.getTraceLogger()
                    .debug(TAG, "delay ${timeUnit.toMillis(initialDelay)}...thread：${Thread.currentThread().name}")
                // With suspendFunc1 and suspendFunc2 the job waits three times in total; for
                // example, initialDelay 1 with SECONDS gives about 3000 ms before counter and
                // onTimeout. If the job is cancelled during any delay, both of those are skipped.
                delay(timeUnit.toMillis(initialDelay))
                suspendFunc1(timeUnit.toMillis(initialDelay))
                counter++
                onTimeout.run()
                LoggerFactory.getTraceLogger().debug(TAG, "launch end,counter:$counter")
            }
        }
    }

    fun stop() {
        cancel()
        coroutine.cancel()
    }

    suspend fun suspendFunc1(delayTime: Long) {
        LoggerFactory.getTraceLogger().debug(TAG, "suspendFunc1")
        delay(delayTime)
        suspendFunc2(delayTime)
    }

    suspend fun suspendFunc2(delayTime: Long) {
        LoggerFactory.getTraceLogger().debug(TAG, "suspendFunc2")
        delay(delayTime)
    }

    suspend fun suspendFunc3(delayTime: Long) {
        LoggerFactory.getTraceLogger().debug(TAG, "suspendFunc3")
        delay(delayTime)
    }

    /**
     * The timed job from start runs alongside the tests that follow, and the fixed string is
     * returned no matter what those tests logged.
     */
    fun testAll(): String {
        LoggerFactory.getTraceLogger().debug(TAG, "start testAll")
        val timerTask = Runnable { // 在定时结束时执行的操作
            LoggerFactory.getTraceLogger().debug(TAG, "Timer finished!")
        }
        start(onTimeout = timerTask)

        testAsync()
        testRunBlockingFunc()
        testWithContextFunc()
        testExceptionHandler()
        testEnsureActive()
        testYield()
        testFlow()
        testChannel()
        testMutex()
        testSemaphore()

        testCoroutineScope()
        testSupervisorScope()

        LoggerFactory.getTraceLogger().debug(TAG, "end testAll")
        return "KotlinCoroutines success"
    }

    /**
     * Both async blocks start together, so the whole run takes about 2000 ms rather than 3000 ms.
     */
    fun testAsync() {
        runBlocking {
            // 并发请求1
            val request1 = async {
                delay(1000L)
                val result = "Result of request1"
                LoggerFactory.getTraceLogger().debug(TAG, "async:$result")
                result
            }

            // 并发请求2
            val request2 = async {
                delay(2000L)
                val result = "Result of request2"
                LoggerFactory.getTraceLogger().debug(TAG, "async:$result")
                result
            }

            // 等待两个请求完成并获取结果
            val results = awaitAll(request1, request2)

            // 处理结果
            results.forEach { result ->
                LoggerFactory.getTraceLogger().debug(TAG, "await:$result")
            }

        }
    }

    fun testChannel(): Job {
        return runBlocking {
            // With UNLIMITED capacity, send never suspends, so the producer queues all 101
            // messages before the consumer runs. The consumer then receives "Hello from producer
            // 1" first, and the rest stay unread in the buffer.
            val channel = Channel<String>(Channel.UNLIMITED)
            // 生产者协程
            launch {
                channel.send("Hello from producer 1")
                //生产者发送100个消息
                repeat(100) {
                    channel.send("Message from producer: $it")
                }

            }

            // 消费者协程
            launch {
                val receivedValue = channel.receive()
                LoggerFactory.getTraceLogger().debug(TAG, ("Received: $receivedValue"))
                //消费者发送100个消息
                repeat(100) {
                    channel.send("Message from comsumer: $it")
                }
            }
        }
    }

    /**
     * coroutineScope returns only when both children finish, about 2000 ms, and its value is the
     * last launch's Job.
     */
    fun testCoroutineScope():Any {
        return runBlocking {
            // 启动第一个操作
            coroutineScope {
                // 启动第二个操作
                launch { delay(2000L) }
                // 启动第三个操作
                launch { delay(300L) }
            }
        }
    }

    /**
     * Nothing cancels this coroutine, so all 10 iterations run, about 1000 ms. ensureActive would
     * throw CancellationException at the next check if the coroutine were cancelled.
     */
    fun testEnsureActive() {
        runBlocking {
            // 在执行操作前调用 ensureActive 进行检查
            for (i in 1..10) {
                delay(100)
                ensureActive()
                LoggerFactory.getTraceLogger().debug(TAG, "Coroutine is still active.")
            }
        }
    }

    fun testExceptionHandler() {
        runBlocking {
            // 启动第一个操作
            try {
                // When the first child throws, coroutineScope cancels the 300 ms sibling and
                // rethrows "error2", which the catch below logs.
                coroutineScope {
                    // 启动第二个操作
                    launch {
                        throw Exception("error2")
                    }
                    // 启动第三个操作
                    launch { delay(300L) }
                }
            } catch (e: Exception) {
                LoggerFactory.getTraceLogger().debug(TAG, "Caught: ${e.message}")
            }
        }
    }

    /**
     * The flow is cold: its body runs only when collect is called, emitting 5 values at 200 ms
     * intervals, about 1000 ms in total.
     */
    fun testFlow() {

        runBlocking {
            // 使用 Flow 构建一个数据流
            val flow = flow {
                for (i in 1..5) {
                    // 每隔 200 毫秒发射一个数字
                    delay(200)
                    emit(i)
                }
            }

            // 收集 Flow 发射的数据
            flow.collect { value ->
                LoggerFactory.getTraceLogger().debug(TAG, "Received: $value")
            }

            // 在收集完成后可以执行其他操作
            LoggerFactory.getTraceLogger().debug(TAG, "Collecting complete!")
            LoggerFactory.getTraceLogger()
                .debug(TAG, "testVal: $testVal")
        }
    }

    /**
     * The lock holder delays for 100 ms, so the 100 coroutines run one after another, about 10
     * seconds in total, and log in index order.
     */
    fun testMutex() {
        runBlocking {
            repeat(100) {
                // 启动多个协程访问共享资源
                launch {
                    // 使用互斥锁进行同步
                    mutex.withLock {
                        // 同步块内的代码确保在同一时刻只有一个协程访问共享资源
                        delay(100L) // 任意的操作时间，这里使用 100 毫秒
                        LoggerFactory.getTraceLogger().debug(TAG, "Coroutine $it: Accessing shared resource.")
                    }
                }
            }
        }
    }

    fun testRunBlockingFunc() {
        LoggerFactory.getTraceLogger().debug(TAG, "runBlockingFunction")
        runBlocking {
            LoggerFactory.getTraceLogger().debug(TAG, "Hello, ")
            delay(1000L) // 非阻塞延迟 1 秒
            LoggerFactory.getTraceLogger().debug(TAG, "World!")
        }
    }

    /**
     * All coroutines share runBlocking's single thread and nothing suspends between acquire and
     * release. acquire therefore never waits, and the 100 delays overlap, so the run takes about
     * 100 ms.
     */
    fun testSemaphore() {
        runBlocking {
            repeat(100) {
                // 启动多个协程访问共享资源
                launch {
                    delay(100L) // 任意的操作时间，这里使用 100 毫秒
                    // 使用 Semaphore 进行同步
                    semaphore.acquire()
                    try {
                        LoggerFactory.getTraceLogger().debug(TAG, "Coroutine $it: Accessing shared resource.")
                    } finally {
                        semaphore.release()
                    }
                }
            }
        }
    }

    /**
     * supervisorScope does not cancel the 300 ms sibling when the first child fails and does not
     * rethrow "error2". The exception goes to coroutine exception handling instead.
     */
    fun testSupervisorScope(): Any {
        return runBlocking {
            // 启动第一个操作
            supervisorScope {
                // 启动第二个操作
                launch {  throw Exception("error2") }
                // 启动第三个操作
                launch { delay(300L) }
            }
        }
    }

    fun testWithContextFunc() {
        // The coroutine is not awaited, so this method returns at once. The result is logged about
        // 100 ms later, back on the Default dispatcher after withContext leaves IO.
        coroutine.launch {
            try {
                val result = withContext(Dispatchers.IO) {
                    // 在这里执行一个新的协程任务，并返回结果
                    delay(100L) // 模拟耗时操作
                    "Hello, withContext!"
                }

                // 使用从新协程中获取的结果
                LoggerFactory.getTraceLogger().debug(TAG, "Result: $result")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * Each iteration busy-waits for 100 ms and holds the thread. yield then lets any other
     * coroutine on runBlocking's event loop run, and the loop takes about 1000 ms in total.
     */
    fun testYield() {
        runBlocking {
            // 执行一些工作
            repeat(10) {
                val start = System.currentTimeMillis()
                while (System.currentTimeMillis() - start < 100L) {
                    // 模拟一些耗时操作
                }
                LoggerFactory.getTraceLogger().debug(TAG, "Iteration: $it")

                // 让出执行权给其他协程
                yield()
            }
        }
    }

}
