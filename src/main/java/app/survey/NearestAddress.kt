package app.survey

/**
 * How old a cached address may be and still stand in for the current position: 45 minutes, the age past which the
 * app counts a GpsAddressEntry as stale (the resolvedAt test in app.dxf.IconPainter kind 2).
 */
private const val CACHED_ADDRESS_MAX_AGE_MS = 2_700_000L

/** How far from the current position a cached address may have been resolved and still be used, in metres. */
private const val CACHED_ADDRESS_MAX_DISTANCE_M = 200.0

/**
 * The address of the cached entry nearest to latitude/longitude, for when reverse geocoding gives nothing: entries
 * with a blank address or resolved more than 45 minutes before now (or after it) are skipped (WithinDistanceFilter),
 * the rest are paired with their haversine distance (DistanceCalculator) and kept within 200 m
 * (LessOrEqualPredicate); the closest wins. Null when none qualifies. Callers pass a copy of
 * LocationCache's recent records taken under its lock.
 */
@Suppress("UNCHECKED_CAST")
fun nearestAddress(records: List<GpsAddressEntry>, latitude: Double, longitude: Double, now: Long): String? =
    records.asSequence()
        .filter(WithinDistanceFilter(now, CACHED_ADDRESS_MAX_AGE_MS) as (GpsAddressEntry) -> Boolean)
        .map(DistanceCalculator(latitude, longitude) as (GpsAddressEntry) -> Pair<GpsAddressEntry, Double>)
        .filter(LessOrEqualPredicate(CACHED_ADDRESS_MAX_DISTANCE_M) as (Pair<GpsAddressEntry, Double>) -> Boolean)
        .minByOrNull { it.second }
        ?.first
        ?.address
