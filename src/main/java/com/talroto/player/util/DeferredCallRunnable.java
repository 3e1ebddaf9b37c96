package com.talroto.player.util;

final class DeferredCallRunnable implements Runnable {

    final String name;
    final int code;

    DeferredCallRunnable(String name, int code) {
        this.name = name;
        this.code = code;
    }

    @Override
    public void run() {
        AnimatedToastUtils.showToast(name, code);
    }

}
