/*
 * A List that also carries Kotlin's KMappedMarker interface.
 */
package app.list;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.List;

public interface ExtendedList extends List, KMappedMarker {}
