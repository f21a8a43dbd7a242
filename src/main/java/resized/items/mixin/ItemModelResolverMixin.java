/*
 * After the item model resolver has filled a render state for a stack's top item, reads the item's
 * registry id and stores the scale that ResizedItems.getScaleForItem returns for it on that state,
 * which is cast to ResizedItemsScaleHolder.
 */
package resized.items.mixin;

import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.ItemOwner;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import resized.items.ResizedItems;
import resized.items.ResizedItemsScaleHolder;

@Mixin(ItemModelResolver.class)
public class ItemModelResolverMixin {

    /**
     * RETURN places the call after the resolver's own body, so nothing in that method overwrites
     * the scale.
     */
    @Inject(method = "updateForTopItem", at = @At("RETURN"))
    private void resizeditems$setScale(ItemStackRenderState renderState, ItemStack stack, ItemDisplayContext displayContext, Level level, ItemOwner owner, int seed, CallbackInfo ci) {
        String itemId = BuiltInRegistries.ITEM.getKey(stack.getItem()).toString();
        ((ResizedItemsScaleHolder) renderState).resizeditems$setScale(ResizedItems.getScaleForItem(itemId));
    }
}
