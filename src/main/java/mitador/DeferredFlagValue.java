/*
 * Defers ResultProvider.computeFlagValue for a captured Item and flag until produce() runs;
 * nothing is cached, so each call recomputes.
 */
package mitador;

import descriptors.Item;
import functions.Producer;

class DeferredFlagValue implements Producer {
    private final Item image;
    private final boolean flag;

    public DeferredFlagValue(Item image, boolean flag) {
        this.image = image;
        this.flag = flag;
    }

    @Override
    public Object produce() {
        return ResultProvider.computeFlagValue(this.image, this.flag);
    }
}
