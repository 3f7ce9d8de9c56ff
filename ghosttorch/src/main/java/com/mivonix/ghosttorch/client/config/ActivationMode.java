/*
 * Three ways the Ghost Vision effect can be switched on.
 */
package com.mivonix.ghosttorch.client.config;

public enum ActivationMode {
    HOLD_ITEM,
    HOLD_ITEM_SHIFT,
    TOGGLE
}
