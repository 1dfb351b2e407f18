// Stand-in for libGDX's Android backend (it needs a GPU, EGL and Android natives): the launcher
// only builds this and hands it to initializeForView.
package com.badlogic.gdx.backends.android;

public class AndroidApplicationConfiguration {
}
