/*
 * Subcompose measure scope that also yields a list for each slot id and its content.
 */
package ui.layout;

import androidx.compose.ui.layout.SubcomposeMeasureScope;

import java.util.List;

import kotlin.jvm.functions.Function2;

public interface ItemListProvider extends SubcomposeMeasureScope {
    List getItems(Object slotId, Function2 content);
}
