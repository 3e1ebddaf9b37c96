package com.talroto.player;

/**
 * 空接口，仅用作标记。
 */

public interface AppMarker {

}
