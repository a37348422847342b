#!/usr/bin/env python3
"""Swaps two resource type ids of package 0x7f in a resource package made by aapt, and in the R
classes made with it, so that the table gives the project's own androidx/cardview/R.java its ids.

Debian's aapt (v1) always numbers attr as type 1, while R.java names attrs 0x7f03xxxx; public.xml fixes
every other number. Usage: swap-type-ids.py APK R_SOURCE_DIR A B  (type ids, e.g. 1 3)."""
import os, re, struct, sys, zipfile

apk, rdir, A, B = sys.argv[1], sys.argv[2], int(sys.argv[3]), int(sys.argv[4])


def swap_id(v):
    if v >> 24 == 0x7f:
        t = (v >> 16) & 0xff
        if t in (A, B):
            return (v & 0xff00ffff) | ((B if t == A else A) << 16)
    return v


def fix_u32(buf, off):
    struct.pack_into('<I', buf, off, swap_id(struct.unpack_from('<I', buf, off)[0]))


def fix_value(buf, off):
    # Res_value: size u16, res0 u8, dataType u8, data u32; references and attributes carry ids
    if buf[off + 3] in (0x01, 0x02, 0x07, 0x08):
        fix_u32(buf, off + 4)


def table(buf):
    _, hsize, size = struct.unpack_from('<HHI', buf, 0)
    off = hsize
    while off < size:
        ctype, chsize, csize = struct.unpack_from('<HHI', buf, off)
        if ctype == 0x0200:
            package(buf, off, chsize, csize)
        off += csize


def package(buf, start, hsize, size):
    pid = struct.unpack_from('<I', buf, start + 8)[0]
    if pid != 0x7f:
        return
    type_strings = struct.unpack_from('<I', buf, start + 8 + 4 + 256)[0]
    swap_pool_entries(buf, start + type_strings, A - 1, B - 1)
    off = start + hsize
    while off < start + size:
        ctype, chsize, csize = struct.unpack_from('<HHI', buf, off)
        if ctype in (0x0201, 0x0202):
            t = buf[off + 8]
            if t in (A, B):
                buf[off + 8] = B if t == A else A
        if ctype == 0x0201:
            type_chunk(buf, off, chsize)
        off += csize


def swap_pool_entries(buf, pool, i, j):
    hsize = struct.unpack_from('<H', buf, pool + 2)[0]
    a, b = pool + hsize + 4 * i, pool + hsize + 4 * j
    va, vb = buf[a:a + 4], buf[b:b + 4]
    buf[a:a + 4], buf[b:b + 4] = vb, va


def type_chunk(buf, start, hsize):
    count, entries_start = struct.unpack_from('<II', buf, start + 12)
    for k in range(count):
        eo = struct.unpack_from('<I', buf, start + hsize + 4 * k)[0]
        if eo == 0xffffffff:
            continue
        e = start + entries_start + eo
        esize, flags = struct.unpack_from('<HH', buf, e)
        if flags & 0x0001:
            fix_u32(buf, e + 8)  # parent
            n = struct.unpack_from('<I', buf, e + 12)[0]
            m = e + esize
            for _ in range(n):
                fix_u32(buf, m)  # attribute id
                fix_value(buf, m + 4)
                m += 12
        else:
            fix_value(buf, e + esize)


def xml(buf):
    _, hsize, size = struct.unpack_from('<HHI', buf, 0)
    off = hsize
    while off < size:
        ctype, chsize, csize = struct.unpack_from('<HHI', buf, off)
        if ctype == 0x0180:
            for p in range(off + chsize, off + csize, 4):
                fix_u32(buf, p)
        elif ctype == 0x0102:
            ext = off + chsize
            astart, asize, acount = struct.unpack_from('<HHH', buf, ext + 8)
            for k in range(acount):
                fix_value(buf, ext + astart + k * asize + 12)
        elif ctype == 0x0104:
            fix_value(buf, off + chsize + 4)
        off += csize


tmp = apk + '.tmp'
with zipfile.ZipFile(apk) as zin, zipfile.ZipFile(tmp, 'w') as zout:
    for info in zin.infolist():
        data = bytearray(zin.read(info))
        if info.filename == 'resources.arsc':
            table(data)
        elif info.filename.endswith('.xml') and data[:2] == b'\x03\x00':
            xml(data)
        zout.writestr(info, bytes(data))
os.replace(tmp, apk)

pat = re.compile(r'0x7f0([0-9a-f])([0-9a-f]{4})')
def sub(m):
    t = int(m.group(1), 16)
    if t in (A, B):
        t = B if t == A else A
    return '0x7f0%x%s' % (t, m.group(2))
for root, _, files in os.walk(rdir):
    for f in files:
        if f == 'R.java':
            p = os.path.join(root, f)
            s = open(p).read()
            open(p, 'w').write(pat.sub(sub, s))
