/*
 * Fixed-capacity ring buffer of byte arrays that drops its oldest element when full. front indexes
 * the oldest slot and rear the next free one, and size tells full from empty when they meet. All
 * access holds one lock.
 */
package com.zallazo.business.webrtcsdk.utils

import java.util.concurrent.locks.ReentrantLock

class CircularQueue(private val capacity: Int) {
    private val queue: Array<ByteArray?>
    private var front: Int = 0
    private var rear: Int = 0
    private var size: Int = 0
    private val lock: ReentrantLock = ReentrantLock()

    init {
        queue = arrayOfNulls(capacity)
        front = 0
        rear = 0
        size = 0
    }

    fun enqueue(value: ByteArray) {
        lock.lock() // 加锁
        try {
            // The lock is reentrant, so dequeue can take it again here. Example: with capacity 3
            // holding A, B and C, enqueueing D removes A, writes D at index 0 and wraps rear to 1.
            if (size == capacity) {
                // 队列已满，删除队头元素
                dequeue()
            }
            queue[rear] = value
            rear = (rear + 1) % capacity
            size++
        } finally {
            lock.unlock() // 解锁
        }
    }

    fun dequeue(): ByteArray? {
        lock.lock() // 加锁
        try {
            if (size == 0) {
                // 队列为空
                return null
            }
            val value = queue[front]!!
            queue[front] = null // 释放已出队的元素
            front = (front + 1) % capacity
            size--
            return value
        } finally {
            lock.unlock() // 解锁
        }
    }
}
