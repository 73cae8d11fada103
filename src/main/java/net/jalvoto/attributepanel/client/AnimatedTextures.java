/*
 * Draws textures that may carry animation or scaling metadata, caching per texture what was read
 * from its resource. blitScaled picks tiling, nine-slice or a plain stretch from the cached
 * scaling, and every path ends in blit, which looks up a cached Animation and either draws the
 * texture as it is or picks the current frame from frameTick. Animated sheets are registered under
 * a derived id, and blended animations rewrite one frame-sized texture whenever the shown mix
 * changes. startFrame should run before drawing so frameTick is current, and a listener set up
 * once by registerListener calls clear, which empties both caches and closes what they own.
 */
package net.jalvoto.attributepanel.client;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_1079;
import net.minecraft.class_156;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3298;
import net.minecraft.class_3304;
import net.minecraft.class_332;
import net.minecraft.class_4013;
import net.minecraft.class_7771;
import net.minecraft.class_8689;
import net.minecraft.class_8690;
import net.jalvoto.attributepanel.KevsAttributesPanel;

@Environment(EnvType.CLIENT)
public final class AnimatedTextures {
    /**
     * Divisor that turns the clock value read in startFrame into ticks; for example 1,025 / 50
     * gives tick 20 by integer division.
     */
    private static final long MILLIS_PER_TICK = 50L;
    /**
     * Path prefix under the mod's namespace for ids of registered animation textures, so texture
     * a:b/c.png is registered as MOD_ID:animated_textures/a/b/c.png.
     */
    private static final String OWN_PREFIX = "animated_textures/";
    private static final String PATH_SEPARATOR = "/";
    /**
     * Packed pixels are split into four 8-bit channels: mix shifts by 0, 8, 16 and 24 and masks
     * each channel with 0xFF.
     */
    private static final int CHANNEL_BITS = 8;
    private static final int CHANNEL_MASK = 0xFF;
    private static final int PIXEL_BITS = 32;

    /**
     * Per texture, the Animation built by load, or empty when there is no resource, no animation
     * section or bad data; empty results are stored too, so a failing texture is not read again on
     * every draw.
     */
    private static final Map<class_2960, Optional<Animation>> CACHE = new HashMap<>();
    /**
     * Per texture, the scaling read by loadScaling; empty only when the resource is missing, which
     * exists reports as false.
     */
    private static final Map<class_2960, Optional<class_8690>> SCALING = new HashMap<>();
    /**
     * Set once registerListener has run, even when no listener could be attached.
     */
    private static boolean listenerRegistered = false;
    /**
     * Current time in ticks, set by startFrame; blit reads it, so every draw between two
     * startFrame calls shows the same frame.
     */
    private static long frameTick;

    private AnimatedTextures() {
    }

    public static void startFrame() {
        frameTick = class_156.method_658() / MILLIS_PER_TICK;
    }

    /**
     * True when the texture resource was found; a read failure still counts, since loadScaling
     * then returns the fallback scaling.
     */
    public static boolean exists(class_2960 texture) {
        return scalingFor(texture).isPresent();
    }

    public static void blitScaled(class_332 ctx, class_2960 texture,
                                  int x, int y, int width, int height) {
        if (width <= 0 || height <= 0) return;

        class_8690 scaling = scalingFor(texture).orElse(null);
        // A tile scaling repeats the whole texture from UV 0,0, using its two components as both
        // the repeated region and the full texture size.
        if (scaling instanceof class_8690.class_8694 tile) {
            tile(ctx, texture, x, y, width, height, 0, 0,
                    tile.comp_1644(), tile.comp_1645(),
                    tile.comp_1644(), tile.comp_1645());
        } else if (scaling instanceof class_8690.class_8691 slice) {
            nineSlice(ctx, texture, x, y, width, height, slice);
        } else {
            blit(ctx, texture, x, y, width, height);
        }
    }

    /**
     * Splits the area into four fixed corners, four edges and a centre. Borders are capped at half
     * the drawn size so opposite corners never overlap: with left and right borders of 6 and width
     * 10, both become 5 and the inner width is 0, so the top and bottom edges and the centre draw
     * nothing. Edges and centre repeat the texture's middle strip rather than stretching it.
     */
    private static void nineSlice(class_332 ctx, class_2960 texture,
                                  int x, int y, int width, int height,
                                  class_8690.class_8691 slice) {
        class_8690.class_8691.class_8692 border = slice.comp_1639();
        int texWidth = slice.comp_1637();
        int texHeight = slice.comp_1638();

        int left = Math.min(border.comp_1640(), width / 2);
        int right = Math.min(border.comp_1642(), width / 2);
        int top = Math.min(border.comp_1641(), height / 2);
        int bottom = Math.min(border.comp_1643(), height / 2);
        int innerWidth = width - left - right;
        int innerHeight = height - top - bottom;
        // The texture's inner strip uses the uncapped borders, because the texture itself is not
        // shrunk.
        int texInnerWidth = texWidth - border.comp_1640() - border.comp_1642();
        int texInnerHeight = texHeight - border.comp_1641() - border.comp_1643();
        // Right and bottom corners sample from the far edge of the texture using the capped sizes,
        // so a shrunk corner keeps the outermost texels of its border.
        int rightU = texWidth - right;
        int bottomV = texHeight - bottom;
        int rightX = x + width - right;
        int bottomY = y + height - bottom;
        int innerX = x + left;
        int innerY = y + top;

        // Corners are drawn once, one texel per pixel, sized by the capped borders.
        region(ctx, texture, x, y, left, top, 0, 0, texWidth, texHeight);
        region(ctx, texture, rightX, y, right, top, rightU, 0, texWidth, texHeight);
        region(ctx, texture, x, bottomY, left, bottom, 0, bottomV, texWidth, texHeight);
        region(ctx, texture, rightX, bottomY, right, bottom, rightU, bottomV, texWidth, texHeight);

        // Top and bottom edges repeat the middle strip horizontally, with a region height equal to
        // the capped border so they line up with the corners.
        tile(ctx, texture, innerX, y, innerWidth, top, border.comp_1640(), 0,
                texInnerWidth, top, texWidth, texHeight);
        tile(ctx, texture, innerX, bottomY, innerWidth, bottom, border.comp_1640(), bottomV,
                texInnerWidth, bottom, texWidth, texHeight);
        // Left and right edges repeat the middle strip vertically.
        tile(ctx, texture, x, innerY, left, innerHeight, 0, border.comp_1641(),
                left, texInnerHeight, texWidth, texHeight);
        tile(ctx, texture, rightX, innerY, right, innerHeight, rightU, border.comp_1641(),
                right, texInnerHeight, texWidth, texHeight);
        // The centre repeats the middle area in both directions.
        tile(ctx, texture, innerX, innerY, innerWidth, innerHeight, border.comp_1640(),
                border.comp_1641(), texInnerWidth, texInnerHeight, texWidth, texHeight);
    }

    /**
     * Covers the area with copies of one texture region at u, v, left to right and top to bottom,
     * cropping the last column and row. For width 20 and regionWidth 8, the columns start at 0, 8
     * and 16, and the last one is 4 wide. Cropping keeps u and v, so the top-left part of the
     * region is what gets drawn.
     */
    private static void tile(class_332 ctx, class_2960 texture,
                             int x, int y, int width, int height,
                             int u, int v, int regionWidth, int regionHeight,
                             int texWidth, int texHeight) {
        // A zero-sized region would never advance the loops, so it is rejected along with an empty
        // area.
        if (width <= 0 || height <= 0 || regionWidth <= 0 || regionHeight <= 0) return;
        for (int row = 0; row < height; row += regionHeight) {
            int rowHeight = Math.min(regionHeight, height - row);
            for (int column = 0; column < width; column += regionWidth) {
                region(ctx, texture, x + column, y + row,
                        Math.min(regionWidth, width - column), rowHeight,
                        u, v, texWidth, texHeight);
            }
        }
    }

    /**
     * Draws a texture part one texel per pixel and skips empty parts, so corners and edges whose
     * capped size is 0 draw nothing.
     */
    private static void region(class_332 ctx, class_2960 texture,
                               int x, int y, int width, int height,
                               int u, int v, int texWidth, int texHeight) {
        if (width > 0 && height > 0) {
            blit(ctx, texture, x, y, width, height, u, v, width, height, texWidth, texHeight);
        }
    }

    /**
     * The listener is set up before anything is cached, so these entries can be cleared later.
     */
    private static Optional<class_8690> scalingFor(class_2960 texture) {
        registerListener();
        return SCALING.computeIfAbsent(texture, AnimatedTextures::loadScaling);
    }

    /**
     * A missing resource gives empty. A resource without a scaling section gives the fallback
     * field_45649, and so does a read error, so every found texture has a scaling.
     */
    private static Optional<class_8690> loadScaling(class_2960 texture) {
        Optional<class_3298> resource = class_310.method_1551().method_1478().method_14486(texture);
        if (resource.isEmpty()) return Optional.empty();
        try {
            return Optional.of(resource.get().method_14481()
                    .method_43041(class_8689.field_45647)
                    .map(class_8689::comp_1636)
                    .orElse(class_8690.field_45649));
        } catch (IOException | RuntimeException e) {
            KevsAttributesPanel.LOGGER.warn("Failed to read scaling for {}", texture, e);
            return Optional.of(class_8690.field_45649);
        }
    }

    /**
     * Draws the whole texture stretched over the area, passing its size as the drawn size so the
     * UVs cover it fully.
     */
    public static void blit(class_332 ctx, class_2960 texture,
                            int x, int y, int width, int height) {
        blit(ctx, texture, x, y, width, height, 0, 0, width, height, width, height);
    }

    /**
     * Draws a texture region, animated or not. For an animated texture it walks the frames,
     * subtracting each duration until the remaining position falls inside one. With frame times 2,
     * 3 and 5 and tick 17, the position is 17 % 10 = 7, which becomes 5 after the first frame and
     * 2 after the second, so the third frame is drawn at step 2.
     */
    public static void blit(class_332 ctx, class_2960 texture,
                            int x, int y, int width, int height,
                            int u, int v, int regionWidth, int regionHeight,
                            int texWidth, int texHeight) {
        Optional<Animation> found = animationFor(texture);
        if (found.isEmpty()) {
            ctx.method_25293(texture, x, y, width, height,
                    u, v, regionWidth, regionHeight, texWidth, texHeight);
            return;
        }

        Animation animation = found.get();
        // build only returns animations with a positive totalTime, so this modulo never divides by
        // zero.
        long position = frameTick % animation.totalTime();
        for (int i = 0; i < animation.frames().size(); i++) {
            Frame frame = animation.frames().get(i);
            if (position >= frame.time()) {
                position -= frame.time();
                continue;
            }
            // A blended animation refreshes its frame-sized texture with the mix from this frame
            // toward the next one, wrapping to the first frame after the last, and then draws that
            // texture with the caller's UVs unchanged.
            if (animation.blended().isPresent()) {
                Frame next = animation.frames().get((i + 1) % animation.frames().size());
                animation.blended().get().update(animation, frame, next, (int) position);
                ctx.method_25293(animation.id(), x, y, width, height,
                        u, v, regionWidth, regionHeight, texWidth, texHeight);
            } else {
                // Otherwise the whole sheet is drawn. The region is shifted by the frame's column
                // and row times the texture size, and the texture size is scaled up to the sheet,
                // so each cell acts as a texWidth by texHeight texture; frame 5 in a 2-column
                // sheet sits at column 1, row 2.
                ctx.method_25293(animation.id(), x, y, width, height,
                        u + animation.column(frame.index()) * texWidth,
                        v + animation.row(frame.index()) * texHeight,
                        regionWidth, regionHeight,
                        texWidth * animation.columns(), texHeight * animation.rows());
            }
            return;
        }
    }

    private static Optional<Animation> animationFor(class_2960 texture) {
        registerListener();
        return CACHE.computeIfAbsent(texture, AnimatedTextures::load);
    }

    /**
     * Attaches clear as a callback only once. The flag is set even when the resource source is not
     * a class_3304, and in that case nothing ever clears the caches.
     */
    private static void registerListener() {
        if (listenerRegistered) return;
        if (class_310.method_1551().method_1478() instanceof class_3304 manager) {
            manager.method_14477((class_4013) resources -> clear());
        }
        listenerRegistered = true;
    }

    /**
     * Each built animation is closed before the map is dropped, because a cached entry owns a
     * registered texture and possibly a source image; scaling entries hold nothing to release.
     */
    private static void clear() {
        CACHE.values().forEach(found -> found.ifPresent(AnimatedTextures::close));
        CACHE.clear();
        SCALING.clear();
    }

    /**
     * Frees the blend source image, then passes the animation's own id to method_4615 on the same
     * object that registered it in build.
     */
    private static void close(Animation animation) {
        animation.blended().ifPresent(Blended::close);
        class_310.method_1551().method_1531().method_4615(animation.id());
    }

    /**
     * Returns empty for a missing resource, or for one without an animation section, before the
     * image is read; read or parse errors are logged, also give empty, and that result is cached.
     */
    private static Optional<Animation> load(class_2960 texture) {
        Optional<class_3298> resource = class_310.method_1551().method_1478().method_14486(texture);
        if (resource.isEmpty()) return Optional.empty();

        try {
            Optional<class_1079> section = resource.get().method_14481()
                    .method_43041(class_1079.field_5337);
            if (section.isEmpty()) return Optional.empty();

            // The stream is closed once the image is read; the image itself goes to build, which
            // closes it on failure or hands it on.
            try (InputStream stream = resource.get().method_14482()) {
                return build(texture, section.get(), class_1011.method_4309(stream));
            }
        } catch (IOException | RuntimeException e) {
            KevsAttributesPanel.LOGGER.warn("Failed to read animation for {}", texture, e);
            return Optional.empty();
        }
    }

    private static Optional<Animation> build(class_2960 texture, class_1079 section,
                                             class_1011 image) {
        class_7771 size = section.method_24143(image.method_4307(), image.method_4323());
        // The frame size comes from the section and the image size, and it must divide the image
        // evenly: a 32x96 image with 32x32 frames gives 1 column and 3 rows.
        if (size.comp_1049() <= 0 || size.comp_1050() <= 0
                || image.method_4307() % size.comp_1049() != 0
                || image.method_4323() % size.comp_1050() != 0) {
            KevsAttributesPanel.LOGGER.warn(
                    "Animation frame size {}x{} does not fit {} ({}x{})",
                    size.comp_1049(), size.comp_1050(), texture,
                    image.method_4307(), image.method_4323());
            image.close();
            return Optional.empty();
        }

        int columns = image.method_4307() / size.comp_1049();
        int rows = image.method_4323() / size.comp_1050();
        int frameCount = columns * rows;
        List<Frame> frames = new ArrayList<>();
        // Listed frames with an index outside the sheet or a time of 0 or less are skipped and
        // logged.
        section.method_33460((frameIndex, time) -> {
            if (frameIndex >= 0 && frameIndex < frameCount && time > 0) {
                frames.add(new Frame(frameIndex, time));
            } else {
                KevsAttributesPanel.LOGGER.warn(
                        "Skipping invalid animation frame {} (time {}) in {}",
                        frameIndex, time, texture);
            }
        });
        // With no usable listed frames, every cell plays in sheet order, each for the section's
        // method_4684 time.
        if (frames.isEmpty()) {
            for (int index = 0; index < frameCount; index++) {
                frames.add(new Frame(index, section.method_4684()));
            }
        }

        int totalTime = frames.stream().mapToInt(Frame::time).sum();
        // Rejected so blit's modulo never divides by zero; the fallback frames can reach this when
        // their time is 0 or less.
        if (totalTime <= 0) {
            KevsAttributesPanel.LOGGER.warn("Animation in {} has no playable frames", texture);
            image.close();
            return Optional.empty();
        }

        Optional<Blended> blended = Optional.empty();
        class_1043 own;
        // When blending, the sheet image is kept as the source and a frame-sized texture is
        // registered to receive mixes; otherwise the image itself becomes the texture and the
        // whole sheet is registered.
        if (section.method_4685()) {
            own = new class_1043(size.comp_1049(), size.comp_1050(), false);
            blended = Optional.of(new Blended(image, own));
        } else {
            own = new class_1043(image);
        }

        class_2960 id = class_2960.method_60655(KevsAttributesPanel.MOD_ID,
                OWN_PREFIX + texture.method_12836() + PATH_SEPARATOR + texture.method_12832());
        class_310.method_1551().method_1531().method_4616(id, own);
        // List.copyOf gives the cached Animation its own frame list, separate from the local list
        // built above.
        return Optional.of(new Animation(id, columns, rows, size.comp_1049(), size.comp_1050(),
                List.copyOf(frames), totalTime, blended));
    }

    /**
     * One step of playback: a cell index in the sheet, counted row by row, and how many ticks it
     * lasts.
     */
    private record Frame(int index, int time) {
    }

    /**
     * Everything blit needs to pick a frame: the registered id, the sheet layout in cells, the
     * cell size in pixels, the playable frames with their summed time, and a Blended when frames
     * are mixed.
     */
    private record Animation(class_2960 id, int columns, int rows,
                             int frameWidth, int frameHeight, List<Frame> frames,
                             int totalTime, Optional<Blended> blended) {
        /**
         * Cells are counted left to right, then top to bottom.
         */
        int column(int index) {
            return index % columns;
        }

        int row(int index) {
            return index / columns;
        }
    }

    /**
     * Holds the sheet image and a frame-sized texture, and rewrites that texture with a mix of two
     * cells; it remembers the last mix, so repeated draws within one tick skip the pixel work.
     */
    private static final class Blended {
        private final class_1011 source;
        private final class_1043 texture;
        /**
         * -1 never matches a real index or step, so the first update always draws.
         */
        private int shownFrom = -1;
        private int shownTo = -1;
        private int shownStep = -1;

        Blended(class_1011 source, class_1043 texture) {
            this.source = source;
            this.texture = texture;
        }

        /**
         * step is the number of ticks into the from frame, from 0 up to from.time() - 1, so the
         * mix moves from the from cell toward the to cell without fully reaching it.
         */
        void update(Animation animation, Frame from, Frame to, int step) {
            if (from.index() == shownFrom && to.index() == shownTo && step == shownStep) {
                return;
            }
            shownFrom = from.index();
            shownTo = to.index();
            shownStep = step;

            // Pixels are read from the two cells' offsets in the sheet and written into the
            // texture's own image, after which method_4524 is called on the texture.
            class_1011 target = texture.method_4525();
            int fromX = animation.column(from.index()) * animation.frameWidth();
            int fromY = animation.row(from.index()) * animation.frameHeight();
            int toX = animation.column(to.index()) * animation.frameWidth();
            int toY = animation.row(to.index()) * animation.frameHeight();

            for (int y = 0; y < animation.frameHeight(); y++) {
                for (int x = 0; x < animation.frameWidth(); x++) {
                    target.method_4305(x, y, mix(
                            source.method_4315(fromX + x, fromY + y),
                            source.method_4315(toX + x, toY + y),
                            step, from.time()));
                }
            }
            texture.method_4524();
        }

        // Linearly interpolates each 8-bit channel of two packed pixels.
        private static int mix(int from, int to, int step, int length) {
            int mixed = 0;
            for (int shift = 0; shift < PIXEL_BITS; shift += CHANNEL_BITS) {
                int a = (from >>> shift) & CHANNEL_MASK;
                int b = (to >>> shift) & CHANNEL_MASK;
                // The weights are (length - step) and step over length: halfway through a 4-tick
                // frame, channels 0 and 200 give (0*2 + 200*2) / 4 = 100, and integer division
                // rounds down.
                mixed |= ((a * (length - step) + b * step) / length) << shift;
            }
            return mixed;
        }

        /**
         * Frees only the sheet image; the frame texture is handled through the id passed to
         * method_4615 in AnimatedTextures.close.
         */
        void close() {
            source.close();
        }
    }
}
