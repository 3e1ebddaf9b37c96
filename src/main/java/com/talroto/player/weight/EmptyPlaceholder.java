/*
 * Declares an empty public class with no fields or methods.
 */
package com.talroto.player.weight;

public class EmptyPlaceholder {
}
