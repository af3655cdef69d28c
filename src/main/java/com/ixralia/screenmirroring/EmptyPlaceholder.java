/*
 * Class with no fields or behavior; its constructor does nothing.
 */
package com.ixralia.screenmirroring;

public class EmptyPlaceholder {
    public EmptyPlaceholder() {
    }
}
