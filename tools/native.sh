#!/usr/bin/env bash
# Build step (generate-sources): compiles the JNI stand-ins in stubs/native with gcc for this machine into <target>/native:
# liblame-lib.so (solvinex.SolviNex, over Debian's libmp3lame) and libfnote.so (Fnote.FnoteInterface).
set -euo pipefail
mkdir -p "$1/native"
T=$(cd "$1" && pwd)
cd "$(dirname "$0")/.."
J=$(dirname "$(readlink -f "$(command -v javac)")")/../include
cc() { gcc -shared -fPIC -O2 -Wall -I"$J" -I"$J/linux" -o "$T/native/$1" "${@:2}"; }
cc liblame-lib.so stubs/native/lame_lib.c -lmp3lame
cc libfnote.so stubs/native/fnote.c
