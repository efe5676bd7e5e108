/*
 * Wraps Resolver.computeUnit for one Resolver as a Producer, running it only when produce() is
 * called.
 */
package mitador;

import functions.Producer;

class DeferredUnit implements Producer {
    private final Resolver owner;

    public DeferredUnit(Resolver owner) {
        this.owner = owner;
    }

    @Override
    public Object produce() {
        return Resolver.computeUnit(this.owner);
    }
}
