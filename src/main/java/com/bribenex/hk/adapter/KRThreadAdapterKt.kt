/*
 * Keeps one fixed thread pool, created on first use and shared by every call to execOnSubThread.
 * Its size is the CPU count held to 2..4, so 8 cores give 4 threads and 1 core gives 2.
 */
@file:JvmName("KRThreadAdapterKt")

package com.bribenex.hk.adapter

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * 固定大小的子线程线程池，线程数按 CPU 核心数估算并限制在 2..4 区间。
 */
private val subThreadPoolExecutor: ExecutorService by lazy {
    val cpuCount = Runtime.getRuntime().availableProcessors()
    val coreSize = cpuCount.coerceIn(2, 4)
    Executors.newFixedThreadPool(coreSize)
}

/**
 * 在共享的子线程线程池上提交任务。
 *
 * @param runnable 需要异步执行且无返回值的任务
 */
fun execOnSubThread(runnable: () -> Unit) {
    subThreadPoolExecutor.execute(Runnable { runnable() })
}
