// Minecraft stand-in: its poses are kept as their scale alone.
package com.mojang.blaze3d.vertex;

import java.util.*;

public class PoseStack {

    private final Deque<Float> poses = new ArrayDeque<>(List.of(1f));

    public void pushPose() { poses.push(last()); }
    /**
     * Only x is applied; y and z are ignored, unlike Minecraft, which scales the pose on all three
     * axes.
     */
    public void scale(float x, float y, float z) { poses.push(poses.pop() * x); }
    public float last() { return poses.peek(); }
    public boolean isEmpty() { return poses.size() == 1; }

    public void popPose() {
        if (isEmpty()) throw new NoSuchElementException();
        poses.pop();
    }
}
