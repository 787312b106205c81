#!/usr/bin/env bash
# Stand-in for the FPGA board, not the board itself: socat makes a pseudo-terminal appear as the
# serial port PORT (a link such as /dev/ttyUSB9, which gnu.io lists; run as root) and writes every
# byte the loader sends to it into FILE. It runs until it is stopped.
# Usage: stubs/board.sh PORT FILE
exec socat -u PTY,link="$1",raw,echo=0 OPEN:"$2",creat,trunc
