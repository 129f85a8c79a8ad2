package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

public final class UpdateLineAction implements GlTask.Action {
    final MapLine val$line;
    final NativeMapCore this$0;

    public UpdateLineAction(NativeMapCore this$0, MapLine mapLine) {
        this.this$0 = this$0;
        this.val$line = mapLine;
    }

    /**
     * Only lines that already hold a handle other than -1 are processed. access$1600 runs first,
     * then each style step is queued as its own GL action in this order.
     */
    @Override
    public final void execute(GL10 gl) {
        if (this.val$line != null && this.val$line.lineHandle != -1) {
            NativeMapCore.access$1600(this.this$0, this.val$line);
            // Re-apply all per-line styling on the GL thread
            if (this.this$0.nativeHandle != 0) {
                this.this$0.queueGlAction(new SetTurnArrowStyleAction(this.this$0, this.val$line));
            }
            this.this$0.queueGlAction(new SetTurnArrowAction(this.this$0, this.val$line));
            if (this.this$0.nativeHandle != 0) {
                this.this$0.queueGlAction(new SetLineDrawArrowAction(this.this$0, this.val$line));
            }
            // Textured lines queue $131 and plain lines queue $130, so exactly one of the two is
            // added.
            if (this.val$line.options.textured) {
                if (this.this$0.nativeHandle != 0) {
                    this.this$0.queueGlAction(new LineClearPointAction(this.this$0, this.val$line));
                }
            } else if (this.this$0.nativeHandle != 0) {
                this.this$0.queueGlAction(new LineInsertPointAction(this.this$0, this.val$line));
            }
            if (this.this$0.nativeHandle != 0) {
                this.this$0.queueGlAction(new SetDrawCapAction(this.this$0, this.val$line));
            }
            // The direction arrow texture is only set when a name is given.
            if (!StringUtil.isEmpty(this.val$line.options.arrowTextureName)) {
                if (this.this$0.nativeHandle != 0) {
                    this.this$0.queueGlAction(new SetLineDirectionArrowTextureNameAction(this.this$0, this.val$line));
                }
            }
            // $36 is always queued last, after every style action above.
            this.this$0.queueGlAction(new SetLineSpacingAction(this.this$0, this.val$line));
        }
    }
}
