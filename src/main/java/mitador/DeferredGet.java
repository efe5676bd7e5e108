/*
 * Wraps ResultProvider.fetchValue for its owner as a Producer, so the fetch runs only when
 * produce() is called.
 */
package mitador;

import functions.Producer;

class DeferredGet implements Producer {
    private final ResultProvider owner;

    public DeferredGet(ResultProvider owner) {
        this.owner = owner;
    }

    @Override
    public Object produce() {
        return ResultProvider.fetchValue(this.owner);
    }
}
