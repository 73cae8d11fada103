package net.minecraft;

import java.util.Optional;

/** Stand-in for Minecraft's ResourceMetadata: the sections of one .mcmeta file. */
public interface class_7367 {
    <T> Optional<T> method_43041(class_3270<T> reader);
}
