package ru.rambler.buyticket.data.mapper;

import android.graphics.Color;

import ru.rambler.buyticket.data.dto.ColorsConfigDto;
import ru.rambler.buyticket.data.vo.theme.OrderTheme;

/**
 * Reads the colours of the purchase screens; null when the configuration has none.
 */
public class ColorsConfigMapper {

    public OrderTheme map(ColorsConfigDto dto) {
        if (dto == null) {
            return null;
        }
        return new OrderTheme(
                Color.parseColor(dto.getBackgroundColor()),
                Color.parseColor(dto.getTextColor()),
                Color.parseColor(dto.getScreenColor()),
                Color.parseColor(dto.getScreenTextColor()));
    }
}
