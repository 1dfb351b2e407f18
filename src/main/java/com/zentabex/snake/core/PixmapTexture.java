/*
 * Loads an image file into a Pixmap and keeps the file path. It accepts either plain image bytes
 * or a masked form. toTexture uploads the pixmap to a Texture and frees it, and dispose frees it
 * only if that has not happened yet.
 */
package com.zentabex.snake.core;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Disposable;

public class PixmapTexture implements Disposable {
    private Pixmap pixmap;
    private byte[] header = new byte[2];
    private java.lang.String path;

    public PixmapTexture(FileHandle namedFileHandle) {
        path = namedFileHandle.path();
        pixmap = loadPixmap(namedFileHandle);
    }

    private Pixmap loadPixmap(FileHandle fileHandle) {
        // The file must hold at least two bytes, since the first two are read as the header.
        byte[] bytes = fileHandle.readBytes();
        header[0] = bytes[0];
        header[1] = bytes[1];
        String string = toHexString(header);
        Pixmap pixmap;
        // PNG or JPEG header: plain image data; otherwise XOR-masked with the first byte as key
        if (string.equals("8950") ||  string.equals("ffd8")) {
            pixmap = new Pixmap(bytes, 0, bytes.length);
        } else {
            byte code = bytes[0];
            for (int i = 1; i < bytes.length; ++i) {
                bytes[i] = (byte) (bytes[i] ^ code);
            }
            // Decoding starts at offset 1 to skip the key byte.
            pixmap = new Pixmap(bytes, 1, bytes.length - 1);
        }

        return pixmap;
    }

    public java.lang.String getPath() {
        return path;
    }

    public java.lang.String toHexString(byte[] data) {
        java.lang.String result = null;
        if (data != null && data.length > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < data.length; i++) {
                // Masking with 0xFF makes the byte unsigned, and a single digit is zero-padded, so
                // 0x05 becomes 05; null or empty input gives null.
                java.lang.String hexString = Integer.toHexString(data[i] & 0xFF);
                if (hexString.length() < 2) {
                    stringBuilder.append(0);
                }
                stringBuilder.append(hexString);
            }
            result = stringBuilder.toString();
        }
        return result;
    }

    public Pixmap getPixmap() {
        return pixmap;
    }

    public Texture toTexture() {
        Texture texture = new Texture(pixmap);
        pixmap.dispose();
        return texture;
    }

    @Override
    public void dispose() {
        if (!pixmap.isDisposed()) pixmap.dispose();
    }
}
