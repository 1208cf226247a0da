// Stand-in for the emulator's event handler mark.
package com.eu.habbo.plugin;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
public @interface EventHandler {}
