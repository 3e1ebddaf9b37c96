/*
 * Declares an empty package-private class with no members.
 */
package com.talroto.player.weight;

class EmptyHelper {
}
