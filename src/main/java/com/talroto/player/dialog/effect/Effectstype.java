/*
 * Maps each effect name to its BaseEffect subclass and creates instances of it through reflection
 * on request.
 */
package com.talroto.player.dialog.effect;

/**
 * The entrance effects of CustomDialog. Each play needs its own effect object, because an effect
 * keeps the AnimatorSet it fills, so getAnimator builds a new one every time.
 */
public enum Effectstype {

    Fadein(FadeInEffect.class),
    Fliphorizontal(FlipHorizontalEffect.class),
    Flipvertical(FlipVerticalEffect.class),
    Flipslideside(FlipSlideSideEffect.class),
    Flipslideup(FlipSlideUpEffect.class),
    Rotatezoom(RotateZoomEffect.class),
    Shake(ShakeEffect.class),
    Slidetop(SlideInTopEffect.class),
    Slidebottom(SlideInBottomEffect.class),
    Slideleft(SlideInLeftEffect.class),
    Slideright(SlideInRightEffect.class),
    Swing(SwingEffect.class),
    Zoomin(ZoomInEffect.class),
    Zoomrotateslide(ZoomRotateSlideEffect.class);

    /**
     * Fixed for each constant; two calls on the same constant still return two separate effect
     * objects.
     */
    private final Class<? extends BaseEffect> effectClass;

    Effectstype(Class<? extends BaseEffect> effectClass) {
        this.effectClass = effectClass;
    }

    public BaseEffect getAnimator() {
        try {
            // Class.newInstance calls the no-argument constructor, so every listed effect class
            // needs an accessible one. A missing or inaccessible constructor ends in an
            // IllegalStateException that wraps the cause.
            return effectClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
