package ru.rambler.popcorn.sdk.data.mapper.event;

/**
 * The mapper SimpleMapperFactory hands out. Its only caller builds it; no mapping is asked of it.
 */
public class SimpleMapper {
}
