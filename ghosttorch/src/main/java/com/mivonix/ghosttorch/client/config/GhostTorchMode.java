/*
 * Four Ghost Torch modes, ranging from the custom torch only to disabled.
 */
package com.mivonix.ghosttorch.client.config;

public enum GhostTorchMode {
    CUSTOM,
    VANILLA,
    BOTH,
    DISABLED
}
