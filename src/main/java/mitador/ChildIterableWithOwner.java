/*
 * Gives a Traversal the neighbours of an Element through Resolver.childrenWithOwner, passing along
 * the Resolver fixed at construction.
 */
package mitador;

import descriptors.Element;
import graph.Traversal;

class ChildIterableWithOwner implements Traversal.Neighbors {
    private final Resolver owner;

    public ChildIterableWithOwner(Resolver owner) {
        this.owner = owner;
    }

    @Override
    public Iterable neighbors(Object it) {
        return Resolver.childrenWithOwner(this.owner, (Element) it);
    }
}
