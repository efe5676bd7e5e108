/*
 * Defers ResultProvider.computeResult for a captured owner and Value until produce() runs; each
 * call repeats the computation, since nothing is cached.
 */
package mitador;

import functions.Producer;
import types.Value;

class DeferredResult implements Producer {
    private final ResultProvider owner;
    private final Value argument;

    public DeferredResult(ResultProvider owner, Value argument) {
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public Object produce() {
        return ResultProvider.computeResult(this.owner, this.argument);
    }
}
