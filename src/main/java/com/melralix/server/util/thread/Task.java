package com.melralix.server.util.thread;

public interface Task {
}
