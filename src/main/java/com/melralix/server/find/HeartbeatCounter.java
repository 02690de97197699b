package com.melralix.server.find;

import com.melralix.server.util.LockHolder;

/**
 * 线程安全的心跳计数器
 * 所有对计数的读写都在锁对象上同步，防止并发访问时出现数据不一致的问题。
 */
class HeartbeatCounter {
	 // 锁对象，用于同步计数操作，确保线程安全
    private final LockHolder lock = new CounterLock(this);
    // 当前心跳计数器的值
    private int count = 0;

    private HeartbeatCounter() {
    }

     // 获取当前心跳计数器的值
     public int getCount() {
        // 在同步块中返回计数，确保线程安全
        synchronized (this.lock) {
            return this.count;
        }
    }

    // 判断计数器是否等于给定值
    public boolean hasCount(int count) {
        return count == this.getCount();
    }

    // 增加计数器的值
    public void increment() {
        synchronized (this.lock) {
            ++this.count;
        }
    }

    HeartbeatCounter(CounterAccessTag tag) {
        this();
    }
}
