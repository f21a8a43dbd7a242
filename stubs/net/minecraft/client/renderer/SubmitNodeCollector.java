// Minecraft stand-in: keeps the scale that each item was drawn at.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.*;

public class SubmitNodeCollector {

    public final List<Float> items = new ArrayList<>();

    public void submitItem(PoseStack poseStack, int packedLight, int packedOverlay, int outlineColor) { items.add(poseStack.last()); }
}
