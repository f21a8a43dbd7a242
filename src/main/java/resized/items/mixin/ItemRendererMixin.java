/*
 * Injects into ItemStackRenderState so every submit call draws its item scaled uniformly, wrapping
 * the call in a pushed pose that is popped on return. Each state carries its own scale field and
 * falls back to the global scale while that field is unset.
 */
package resized.items.mixin;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.item.ItemStackRenderState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import resized.items.ResizedItems;
import resized.items.ResizedItemsScaleHolder;

@Mixin(ItemStackRenderState.class)
public class ItemRendererMixin implements ResizedItemsScaleHolder {

    @Unique
    private float resizeditems$scale = -1.0f;

    @Override
    public float resizeditems$getScale() {
        return resizeditems$scale;
    }

    @Override
    public void resizeditems$setScale(float scale) {
        this.resizeditems$scale = scale;
    }

    @Inject(method = "submit", at = @At("HEAD"))
    private void resizeditems$pushScale(PoseStack poseStack, SubmitNodeCollector submitNodeCollector, int packedLight, int packedOverlay, int outlineColor, CallbackInfo ci) {
        // A state holding 1.2 draws at 1.2; one still at -1 draws at the global scale, e.g. 0.5.
        float scale = resizeditems$scale >= 0 ? resizeditems$scale : ResizedItems.getGlobalScale();
        poseStack.pushPose();
        poseStack.scale(scale, scale, scale);
    }

    @Inject(method = "submit", at = @At("RETURN"))
    private void resizeditems$popScale(PoseStack poseStack, SubmitNodeCollector submitNodeCollector, int packedLight, int packedOverlay, int outlineColor, CallbackInfo ci) {
        // Undoes the push made at HEAD so the scale does not carry into later draws on the same
        // stack.
        poseStack.popPose();
    }
}
