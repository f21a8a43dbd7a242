// Minecraft stand-in.
package net.minecraft.client.renderer.item;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.SubmitNodeCollector;

public class ItemStackRenderState {

    public void submit(PoseStack poseStack, SubmitNodeCollector submitNodeCollector, int packedLight, int packedOverlay, int outlineColor) {
        // Submits one item at the current pose; Minecraft submits each model layer of the state.
        submitNodeCollector.submitItem(poseStack, packedLight, packedOverlay, outlineColor);
    }
}
