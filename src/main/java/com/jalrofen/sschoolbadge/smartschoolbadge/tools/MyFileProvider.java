package com.jalrofen.sschoolbadge.smartschoolbadge.tools;

import androidx.core.content.FileProvider;

/**
 * The app's FileProvider (authority package + ".provider"), through which the installer is handed
 * the downloaded update.
 */
public class MyFileProvider extends FileProvider {
}
