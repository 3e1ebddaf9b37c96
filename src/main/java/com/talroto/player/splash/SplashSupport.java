/*
 * Declares no fields or methods and holds no state.
 */
package com.talroto.player.splash;

public class SplashSupport {
}
