/*
 * Wraps Resolver.computeSingle for one Resolver as a Producer, running it only when produce() is
 * called.
 */
package mitador;

import functions.Producer;

class DeferredSingle implements Producer {
    private final Resolver owner;

    public DeferredSingle(Resolver owner) {
        this.owner = owner;
    }

    @Override
    public Object produce() {
        return Resolver.computeSingle(this.owner);
    }
}
