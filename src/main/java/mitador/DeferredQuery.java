/*
 * Defers Resolver.runQuery on a Query and Element captured at construction until produce() runs;
 * no result is kept between calls.
 */
package mitador;

import descriptors.Element;
import functions.Producer;
import resolve.Query;

class DeferredQuery implements Producer {
    private final Query owner;
    private final Element argument;

    public DeferredQuery(Query owner, Element argument) {
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public Object produce() {
        return Resolver.runQuery(this.owner, this.argument);
    }
}
