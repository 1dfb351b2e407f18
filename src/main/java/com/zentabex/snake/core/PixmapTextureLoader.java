/*
 * Lets an AssetManager load PixmapTexture assets from internal files. The file is read and decoded
 * in loadAsync, and loadSync returns the result.
 */
package com.zentabex.snake.core;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

public class PixmapTextureLoader extends AsynchronousAssetLoader<PixmapTexture, PixmapTextureLoader.PixmapTextureParameter> {
    /**
     * Carries the texture from loadAsync to the following loadSync call, so the two calls must
     * pair up for one file at a time.
     */
    PixmapTexture pendingTexture;

    public PixmapTextureLoader() {
        super(new com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver());
    }

    @Override
    public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, PixmapTextureParameter parameter) {
        // Returning null declares no dependent assets.
        return null;
    }

    @Override
    public void loadAsync(AssetManager manager, String fileName, FileHandle file, PixmapTextureParameter parameter) {
        pendingTexture = null;
        pendingTexture = new PixmapTexture(file);

    }

    @Override
    public PixmapTexture loadSync(AssetManager manager, String fileName, FileHandle file, PixmapTextureParameter parameter) {
        PixmapTexture texture = pendingTexture;
        // Cleared so a later load cannot return this texture again.
        pendingTexture = null;
        return texture;
    }


    static public class PixmapTextureParameter extends AssetLoaderParameters<PixmapTexture> {

    }
}
