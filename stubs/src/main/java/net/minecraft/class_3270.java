package net.minecraft;

import com.google.gson.JsonObject;

import java.util.function.Function;

/** Stand-in for Minecraft's metadata section reader: a .mcmeta section name and its decoder. */
public record class_3270<T>(String method_14420, Function<JsonObject, T> method_14421) {
}
