/*
 * Defers Resolver.computePair for a fixed Resolver and Value until produce() runs; no result is
 * stored, so every call recomputes.
 */
package mitador;

import functions.Producer;
import types.Value;

class DeferredPair implements Producer {
    private final Resolver owner;
    private final Value argument;

    public DeferredPair(Resolver owner, Value argument) {
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public Object produce() {
        return Resolver.computePair(this.owner, this.argument);
    }
}
