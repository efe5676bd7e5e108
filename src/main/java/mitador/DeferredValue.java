/*
 * Defers ValueProvider.computeValue for a captured owner and Value until produce() runs; each call
 * recomputes, since nothing is stored here.
 */
package mitador;

import functions.Producer;
import types.Value;

class DeferredValue implements Producer {
    private final ValueProvider owner;
    private final Value argument;

    public DeferredValue(ValueProvider owner, Value argument) {
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public Object produce() {
        return ValueProvider.computeValue(this.owner, this.argument);
    }
}
