#!/usr/bin/env python3
"""Writes a small solid placeholder PNG: png.py PATH RRGGBB [WIDTH HEIGHT] [circle]"""
import struct, sys, zlib

def png(path, w, h, rgb, circle=False):
    rows = []
    for y in range(h):
        row = bytearray(b'\x00')
        for x in range(w):
            inside = not circle or (x - w / 2 + .5) ** 2 + (y - h / 2 + .5) ** 2 <= (min(w, h) / 2) ** 2
            row += bytes(rgb) + (b'\xff' if inside else b'\x00')
        rows.append(bytes(row))
    def chunk(t, d):
        return struct.pack('>I', len(d)) + t + d + struct.pack('>I', zlib.crc32(t + d) & 0xffffffff)
    with open(path, 'wb') as f:
        f.write(b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 6, 0, 0, 0))
                + chunk(b'IDAT', zlib.compress(b''.join(rows))) + chunk(b'IEND', b''))

if __name__ == '__main__':
    a = sys.argv[1:]
    c = bytes.fromhex(a[1])
    w, h = (int(a[2]), int(a[3])) if len(a) > 3 else (48, 48)
    png(a[0], w, h, c, 'circle' in a)
