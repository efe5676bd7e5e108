/*
 * Adapts Resolver.applyChild to Mapper for one fixed Resolver, casting each mapped element to
 * Node.
 */
package mitador;

import descriptors.Node;
import functions.Mapper;

class ChildApplier implements Mapper {
    private final Resolver owner;

    public ChildApplier(Resolver owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke(Object it) {
        return Resolver.applyChild(this.owner, (Node) it);
    }
}
