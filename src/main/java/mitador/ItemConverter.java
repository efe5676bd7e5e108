/*
 * Maps each Item through ValueProvider.convertItem; it holds no state, so the shared INSTANCE
 * works for any mapping.
 */
package mitador;

import descriptors.Item;
import functions.Mapper;

class ItemConverter implements Mapper {
    public static final ItemConverter INSTANCE = new ItemConverter();

    public ItemConverter() {
    }

    @Override
    public Object invoke(Object it) {
        return ValueProvider.convertItem((Item) it);
    }
}
