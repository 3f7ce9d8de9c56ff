package com.mivonix.ghosttorch.client;

import com.mivonix.ghosttorch.client.gui.GhostTorchOptionsScreen;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

/**
 * Mod Menu's config button opens the options screen over the screen it was pressed on.
 */
public final class GhostTorchModMenu implements ModMenuApi
{
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory()
    {
        return GhostTorchOptionsScreen::createToolkitScreen;
    }
}
