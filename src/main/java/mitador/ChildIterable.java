/*
 * Gives a Traversal each Node's neighbours through Resolver.childrenOf; it holds no state, so the
 * shared INSTANCE serves any traversal.
 */
package mitador;

import descriptors.Node;
import graph.Traversal;

class ChildIterable implements Traversal.Neighbors {
    public static final ChildIterable INSTANCE = new ChildIterable();

    public ChildIterable() {
    }

    @Override
    public Iterable neighbors(Object it) {
        return Resolver.childrenOf((Node) it);
    }
}
